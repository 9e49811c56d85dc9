package com.zenvinor.sanguo.util;

import android.view.animation.Interpolator;

//what is the MODE
//
//if MODE = 1 : you get a line
//if MODE = 2 : you get a ^3 shape curve
//any other MODE returns the last computed value

public class CurveInterpolator implements Interpolator
{

//the last computed value
private float currentValue;
//the interpolation mode
private int mode;

/**
 * Any mode other than 1 or 2 always returns 0, since currentValue is never set. Mode 2 maps 0.5 to
 * 0.125.
 */
public CurveInterpolator(int mode)
{
this.mode = mode;
}

@Override
public float getInterpolation(float input)
{

	switch(this.mode)
	{
	case 1:
		// linear
		currentValue = input;
	break;
	case 2:
		//x^3
		currentValue = input * input * input;
	break;
	}

return currentValue;
}
}
