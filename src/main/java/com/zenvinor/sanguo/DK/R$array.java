/*
 * Holds Android IDs for array resources, 0x7F0B0000 upward, whose numbers do not follow the listed
 * order: zhiyin_info is entry 0 at 2131427328 and api_types is entry 8.
 */
package com.zenvinor.sanguo.DK;

/**
 * Collection of array resources.
 */
public final class R$array {
    public static final int api_types=2131427336;
    public static final int examples=2131427337;
    public static final int first_name=2131427333;
    public static final int help_info=2131427332;
    public static final int kefu_info=2131427331;
    public static final int last_name=2131427335;
    public static final int middle_name=2131427334;
    public static final int money_info=2131427330;
    public static final int vips_info=2131427329;
    public static final int zhiyin_info=2131427328;
}
