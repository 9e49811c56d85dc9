/*
 * Drives the countdowns for three recruit slots and refreshes their TextViews once a second.
 * onPreExecute takes the RecruitInfo cached in user data, or shows an alert if there is none. In
 * the background, fetchRecruitCount requests GenRecruitCount when needed, turns the slot
 * timestamps into seconds left, then loops: it decrements the shared countdowns array and
 * publishes it each second while running stays true. onProgressUpdate passes the values to
 * refreshSlots on the UI thread, which toggles slot visibility and text. "device" and "error"
 * results close the progress dialog in handleResult.
 */
package com.zenvinor.sanguo.task;

import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.network.SoapClient;
import com.zenvinor.sanguo.parser.RecordParser;
import com.zenvinor.sanguo.model.RecruitInfo;
import com.zenvinor.sanguo.ui.BaseActivity;
import com.zenvinor.sanguo.util.GameUtils;

import java.util.LinkedHashMap;

public class RecruitCountdownTask extends AsyncTask
{

    private BaseActivity  activity;

    private int           hours      = 0;

    private int           minutes    = 0;

    private int           seconds    = 0;

    /**
     * Indexed 0 to 2 to match the countdowns and durations arrays and the recruit_slot_0 to
     * recruit_slot_2 views.
     */
    private TextView[]    slotViews;

    private RecruitInfo   recruitState;

    /**
     * The number of free slot-0 recruits left today, derived as 5 minus recruitState.id. For
     * example, id "2" gives 3, shown as 今日3/5次.
     */
    private int           remaining;

    private boolean       running    = true;

    private Boolean       finished   = false;

    /**
     * A null entry means the slot is never updated. The background loop decrements this array
     * while the UI thread reads the published reference.
     */
    private Integer[]     countdowns = new Integer[3];

    /**
     * Cooldown per slot in seconds: 600 for slot 0, 86400 for slot 1 and 259200 for slot 2.
     */
    private final int[]   durations  = new int[] { 10 * 60, 24 * 3600,
            72 * 3600                };

    public RecruitCountdownTask( BaseActivity activity, TextView[] slotViews )
    {
        super();
        this.activity = activity;
        this.slotViews = slotViews;
    }

    /**
     * When slot 0 has no free uses left, this also calls showSlot, so slot 0 stays visible even
     * after refreshSlots hid it. Any index other than 0 to 2 gives "".
     */
    private String describeSlot( int i )
    {
        String description = "";
        switch ( i )
        {
            case 0:
                if ( remaining > 0 )
                {
                    description = "今日" + remaining + "/5次\n免费机会";
                }
                else
                {
                    description = "今天的免费机会\n已用完";
                    showSlot( i );
                }
                break;
            case 1:
            case 2:
                description = "今日1次\n免费机会";
                break;
        }
        return description;
    }

    private void hideSlot( int i )
    {
        switch ( i )
        {
            case 0:
                activity.findViewById( R.id.recruit_slot_0 ).setVisibility(
                        View.GONE );
                break;
            case 1:
                activity.findViewById( R.id.recruit_slot_1 ).setVisibility(
                        View.GONE );
                break;
            case 2:
                activity.findViewById( R.id.recruit_slot_2 ).setVisibility(
                        View.GONE );
                break;
        }
    }

    /**
     * A value of 0 or less means the slot is free now: the slot is hidden and its text is set from
     * describeSlot. A positive value shows the slot and writes a red HH:MM:SS countdown followed
     * by 后免费.
     */
    private void refreshSlots( Integer[] countdowns )
    {
        String msg;
        for ( int i = 0; i < 3; i++ )
        {
            if ( countdowns[ i ] == null )
            {
                continue;
            }
            if ( countdowns[ i ] <= 0 )
            {
                hideSlot( i );
                slotViews[ i ].setText( describeSlot( i ) );
            }
            else
            {
                showSlot( i );
                int[] times = GameUtils.toHms( countdowns[ i ] );
                hours = times[ 0 ];
                minutes = times[ 1 ];
                seconds = times[ 2 ];
                msg = "<font color='#ff0000'>"
                        + GameUtils.formatTwoDigits( hours ) + ":"
                        + GameUtils.formatTwoDigits( minutes ) + ":"
                        + GameUtils.formatTwoDigits( seconds ) +
                        "</font><br/><b>后免费</b>";
                slotViews[ i ].setText( Html.fromHtml( msg ) );
            }
        }

        // The finished flag makes dismissProgress run at most once from here.
        if ( recruitState == null && !finished )
        {
            finished = true;
            activity.dismissProgress();
        }
    }

    private void showSlot( int i )
    {
        switch ( i )
        {
            case 0:
                activity.findViewById( R.id.recruit_slot_0 ).setVisibility(
                        View.VISIBLE );
                break;
            case 1:
                activity.findViewById( R.id.recruit_slot_1 ).setVisibility(
                        View.VISIBLE );
                break;
            case 2:
                activity.findViewById( R.id.recruit_slot_2 ).setVisibility(
                        View.VISIBLE );
                break;
        }
    }

    public int getRemaining()
    {
        return remaining;
    }

    /**
     * Returns "device" or "error" for the early exits. Otherwise it returns null once the loop
     * stops, or straight away if no RecruitInfo could be obtained.
     */
    protected String fetchRecruitCount( Object... params )
    {
        SoapClient client;
        LinkedHashMap<String, String> properties;
        RecordParser parser;
        String result, url, action, namespace;
        if ( recruitState == null )
        {
            client = new SoapClient();
            properties = new LinkedHashMap<String, String>();
            properties.put( "GroupID",
                    activity.getUserData().getGroupInfo().groupId );
            properties.put( "MAC", activity.macAddress );
            parser = new RecordParser();
            try
            {
                url = "http://game-server.example/Gen/GenInfo.svc?wsdl";
                action = "GenRecruitCount";
                namespace = "http://tempuri.org/IGenInfo/GenRecruitCount";
                result = client.callSoap( url, action, namespace, properties,
                        activity );
                if ( result != null && result.equals( "device" ) )
                {
                    activity.showMessage( activity, activity.getResources()
                            .getString( R.string.label_device_error ) );
                    return result;
                }
                recruitState = parser.parse( result );
            }
            catch ( Exception e )
            {
                e.printStackTrace();
                return "error";
            }
        }

        if ( recruitState != null )
        {
            // Integer.parseInt throws NumberFormatException if id is not numeric. This line is
            // outside the try block, so the exception is not caught here.
            remaining = 5 - Integer.parseInt( recruitState.id );
            int[] diffs = new int[] {
                    GameUtils.getSecondsBetween( recruitState.title,
                            recruitState.count ),
                    GameUtils.getSecondsBetween( recruitState.status,
                            recruitState.count ),
                    GameUtils.getSecondsBetween( recruitState.level,
                            recruitState.count ) };
            for ( int i = 0; i < 3; i++ )
            {
                // -1 from getSecondsBetween sets 0 (free now), and -2 leaves the entry null so the
                // slot is skipped. Slot 0 is also forced to 0 once no free uses remain.
                if ( diffs[ i ] == -1 )
                {
                    countdowns[ i ] = 0;
                }
                else if ( diffs[ i ] == -2 )
                {
                    continue;
                }
                else if ( remaining <= 0 && i == 0 )
                {
                    countdowns[ i ] = 0;
                }
                else
                {
                    // Seconds left equal the cooldown plus 30 minus the seconds elapsed. For
                    // example, slot 0 with 100 seconds elapsed gives 600 + 30 - 100 = 530.
                    countdowns[ i ] = ( durations[ i ] + 30 - diffs[ i ] );
                }
            }
            // Runs until running turns false through setRunning or onCancelled. Each pass
            // decrements first, so 530 is published as 529, and the values keep going below zero.
            while ( running )
            {
                for ( int i = 0; i < 3; i++ )
                {
                    if ( countdowns[ i ] != null )
                    {
                        countdowns[ i ] -= 1;
                    }
                }
                publishProgress( countdowns );
                GameUtils.sleepMillis( 1000 );
            }
        }
        return null;
    }

    /**
     * Overrides the count that describeSlot reads. fetchRecruitCount recomputes it from
     * recruitState when it reaches that step.
     */
    public void setRemaining( int remaining )
    {
        this.remaining = remaining;
    }

    /**
     * "device" only dismisses the progress dialog, because the device message was already shown in
     * the background. "error" also dismisses it and reports that the server did not answer.
     */
    protected void handleResult( String string )
    {
        super.onPostExecute( string );
        if ( string != null )
        {
            if ( string.contains( "device" ) )
            {
                activity.dismissProgress();
            }
            if ( string != null && string.contains( "error" ) )
            {
                activity.dismissProgress();
                activity.showMessage( activity, "服务器无应答" );
            }
        }
    }

    public void setRunning( boolean isRunning )
    {
        this.running = isRunning;
    }

    /**
     * Replaces the array that the background loop decrements on its next pass, because the loop
     * reads this field each time round.
     */
    public void setCountdowns( Integer[] countdowns )
    {
        this.countdowns = countdowns;
    }

    protected void updateSlots( Integer... values )
    {
        refreshSlots( values );
        super.onProgressUpdate( values );
    }

    public Integer[] getCountdowns()
    {
        return countdowns;
    }

    @Override
    protected Object doInBackground( Object... params )
    {
        return fetchRecruitCount( params );
    }

    @Override
    protected void onCancelled()
    {
        // Clears the flag that the countdown loop tests.
        running = false;
        super.onCancelled();
    }

    @Override
    protected void onPostExecute( Object result )
    {
        handleResult( (String) result );
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // A RecruitInfo cached in user data lets fetchRecruitCount skip the network request. When
        // none is cached, an alert is shown first.
        recruitState = activity.getUserData().getRecruitInfo();
        if ( recruitState == null )
        {
            activity.showAlert( "" );
        }
    }

    @Override
    protected void onProgressUpdate( Object... values )
    {
        // The values are the countdowns array passed to publishProgress, so the cast to Integer[]
        // holds.
        updateSlots( (Integer[]) values );
    }

}
