/*
 * A counting thread that, once started, raises count by one about every second and posts each new
 * value to the handler. Call setHandler before start.
 */
package com.zenvinor.sanguo.task;

import android.os.Handler;
import android.os.Message;

import com.zenvinor.sanguo.util.GameUtils;

// 计时线程
public class TickThread extends Thread
{
    private long      count;

    private Handler   handler;

    public boolean    running = false;

    public long getCount()
    {
        return count;
    }

    public void setCount( long count )
    {
        this.count = count;
    }

    public void setHandler( Handler handler )
    {
        this.handler = handler;
    }

    /**
     * 返回计数加20
     */
    public long getCountWithBonus()
    {
        return count + 20;
    }

    @Override
    public void run()
    {
        // Loops without end. Each pass sends a Message with what=1 and the new count boxed as a
        // Long in obj, then sleeps one second.
        while ( true )
        {
            ++count;
            Message msg = new Message();
            msg.obj = count;
            msg.what = 1;
            handler.sendMessage( msg );
            GameUtils.sleepMillis( 1000 );
        }
    }
}
