package com.zenvinor.sanguo.model;

/**
 * EquipSpInfo类用于存储装备碎片的数量与合成信息（字段见 EquSpInfo）。
 */
public class EquipSpInfo extends EquSpInfo {
}
