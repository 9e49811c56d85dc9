package com.zenvinor.sanguo.DK;

public final class R {
}
