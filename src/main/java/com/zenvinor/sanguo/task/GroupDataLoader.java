/*
 * Loads the player's group data from a game server in the background, stores it in the local
 * database and updates the home activity. loadGroupData runs off the UI thread. It first asks
 * GetGroupInfo for the group; only when that yields a group id does it fetch recruit counts,
 * generals, equipment, skills, kismets, souls, titles, esoterica and announcements over SOAP. It
 * parses each reply with one shared SAX parser, wipes and refills the database tables, and then
 * fetches a title list. The results stay in instance fields until finishLoad runs on the UI
 * thread, which releases most lists, hands notices and announcements to the UI and dismisses the
 * progress dialog.
 */
package com.zenvinor.sanguo.task;

import android.os.AsyncTask;
import android.os.Handler;

import com.zenvinor.sanguo.R;
import com.zenvinor.sanguo.dao.ChenghaoDao;
import com.zenvinor.sanguo.dao.DatabaseManager;
import com.zenvinor.sanguo.dao.DiziDao;
import com.zenvinor.sanguo.dao.EquipDao;
import com.zenvinor.sanguo.dao.KismetStore;
import com.zenvinor.sanguo.dao.KoujueDao;
import com.zenvinor.sanguo.dao.SkillDao;
import com.zenvinor.sanguo.dao.SoulDao;
import com.zenvinor.sanguo.network.SoapClient;
import com.zenvinor.sanguo.parser.ContestHandler;
import com.zenvinor.sanguo.parser.EquInfoHandler;
import com.zenvinor.sanguo.parser.GeneralXmlHandler;
import com.zenvinor.sanguo.parser.GrowthHandler;
import com.zenvinor.sanguo.parser.HunPoHandler;
import com.zenvinor.sanguo.parser.ItemStringParser;
import com.zenvinor.sanguo.parser.KismetXmlHandler;
import com.zenvinor.sanguo.parser.MessageHandler2;
import com.zenvinor.sanguo.parser.RecordParser;
import com.zenvinor.sanguo.parser.SkillXmlHandler;
import com.zenvinor.sanguo.parser.TitleHandler;
import com.zenvinor.sanguo.model.EsotericaInfo;
import com.zenvinor.sanguo.model.GroupInfo;
import com.zenvinor.sanguo.model.RecruitInfo;
import com.zenvinor.sanguo.ui.ShouYeActivity;
import com.zenvinor.sanguo.ui.TabHostActivity;

import java.io.IOException;
import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class GroupDataLoader extends AsyncTask
{

    /**
     * Starts null and is set only when the first GetGroupInfo reply parses to a GroupInfo with a
     * non-null groupId. Both loadGroupData and finishLoad use it to decide whether the rest of the
     * work runs.
     */
    private String            groupId;

    private ShouYeActivity    activity;

    /**
     * The lists below are filled in the background and read in finishLoad. Each holds whatever its
     * SAX handler gathered, even after a parse error.
     */
    private List              skills;

    private List              equipments;

    private List              generals;

    private List              titles;

    private List              souls;

    private List              kismets;

    /**
     * Announcement list from MessageHandler2. finishLoad passes it to activity.setData instead of
     * clearing it.
     */
    private List              announcements;

    /**
     * Parsed from the GTitle_GetList reply after the database step, and sent to TabHostActivity as
     * notices when non-empty.
     */
    private List              groupTitles;

    /**
     * Receives message 0 once the recruit info is stored. Call setHandler before execute so the
     * message can be sent.
     */
    private Handler           handler;

    public GroupDataLoader( ShouYeActivity parent )
    {
        this.activity = parent;
    }

    /**
     * The params are not read. The method always returns null, so onPostExecute always sees a null
     * result.
     */
    protected String loadGroupData( String... params )
    {
        SoapClient client = new SoapClient();
        LinkedHashMap<String, String> properties = new LinkedHashMap<String, String>();
        properties.put( "UID", activity.getUserData().getUid() );
        properties.put( "AreaID", activity.getUserData().getAreaId() );

        String url = "http://game-server.example/Group/GroupInfo.svc?wsdl";
        String action = "GetGroupInfo";
        String namespace = "http://tempuri.org/IGroupInfo/GetGroupInfo";

        String result = client.callSoap( url, action, namespace, properties,
                activity );
        ItemStringParser itemParser = new ItemStringParser();
        // ItemStringParser turns the raw reply into a GroupInfo. A null result, or one without a
        // groupId, leaves the user data and groupId untouched.
        GroupInfo groupInfo = itemParser.parseItem( result );
        if ( groupInfo != null && groupInfo.groupId != null )
        {
            activity.getUserData().setGroupInfo( groupInfo );
            this.groupId = groupInfo.groupId;
        }

        // An empty or null id skips every later request, the parsing and the database refresh, so
        // finishLoad then only releases the lists and dismisses progress.
        if ( groupId != null && groupId.length() > 0 )
        {
            properties = new LinkedHashMap<String, String>();
            properties.put( "GroupID", groupId );
            properties.put( "MAC", activity.macAddress );
            RecordParser recordParser = new RecordParser();
            try
            {
                url = "http://game-server.example/Gen/GenInfo.svc?wsdl";
                action = "GenRecruitCount";
                namespace = "http://tempuri.org/IGenInfo/GenRecruitCount";
                result = client.callSoap( url, action, namespace, properties,
                        activity );
                // The literal reply "device" makes the activity show the device-error message. The
                // reply is still handed to RecordParser below.
                if ( result != null && result.equals( "device" ) )
                {
                    activity.showMessage( activity, activity.getResources()
                            .getString( R.string.label_device_error ) );
                }
                // The parsed RecruitInfo is cached in user data, where
                // RecruitCountdownTask.onPreExecute picks it up without a new request.
                RecruitInfo recruitInfo = recordParser.parse( result );
                activity.getUserData().setRecruitInfo( recruitInfo );
                // Any exception in this block, from the call, the parse or the handler, is
                // swallowed, so the later requests still run.
                handler.sendEmptyMessage( 0 );
            }
            catch ( Exception e )
            {

            }

            // Each request below builds a fresh property map, because the order of entries in a
            // LinkedHashMap is the order of the SOAP parameters. The raw string replies are kept
            // until all calls are done.
            properties = new LinkedHashMap<String, String>();
            properties.put( "GroupID", groupId );
            properties.put( "IsUse", "2" );
            properties.put( "MAC", activity.macAddress );
            url = "http://game-server.example/Gen/GenInfo.svc?wsdl";
            action = "GetGenInfo";
            namespace = "http://tempuri.org/IGenInfo/GetGenInfo";
            String gResult = client.callSoap( url, action, namespace,
                    properties, activity );
            properties = new LinkedHashMap<String, String>();
            properties.put( "GroupID", groupId );
            properties.put( "GenID", "0" );
            properties.put( "MAC", activity.macAddress );
            url = "http://game-server.example/Equ/EquInfo.svc?wsdl";
            action = "GetEquInfoNew";
            namespace = "http://tempuri.org/IEquInfo/GetEquInfoNew";
            String eResult = client.callSoap( url, action, namespace,
                    properties, activity );
            properties = new LinkedHashMap<String, String>();
            properties.put( "GroupID", groupId );
            properties.put( "GenID", "1" );
            properties.put( "MAC", activity.macAddress );
            url = "http://game-server.example/Skill/SkillInfo.svc?wsdl";
            action = "GetSkillInfoNew";
            namespace = "http://tempuri.org/ISkillInfo/GetSkillInfoNew";
            String sResult = client.callSoap( url, action, namespace,
                    properties, activity );
            properties = new LinkedHashMap<String, String>();
            properties.put( "GroupID", groupId );
            properties.put( "MAC", activity.macAddress );
            url = "http://game-server.example/Kismet/TKismet.svc?wsdl";
            action = "GroupKismet_GetList";
            namespace = "http://tempuri.org/ITKismet/GroupKismet_GetList";
            String kResult = client.callSoap( url, action, namespace,
                    properties, activity );
            // 获取武将魂魄信息
            properties = new LinkedHashMap<String, String>();
            properties.put( "GroupID", groupId );
            properties.put( "MAC", activity.macAddress );
            url = "http://game-server.example/Gen/GenInfo.svc?wsdl";
            action = "GetSoulInfoNew";
            namespace = "http://tempuri.org/IGenInfo/GetSoulInfoNew";
            String hResult = client.callSoap( url, action, namespace,
                    properties, activity );
            // 获取称号信息
            properties = new LinkedHashMap<String, String>();
            properties.put( "GroupID", groupId );
            url = "http://game-server.example/Group/GroupInfo.svc?wsdl";
            action = "GetTitleInfo";
            namespace = "http://tempuri.org/IGroupInfo/GetTitleInfo";
            String cResult = client.callSoap( url, action, namespace,
                    properties, activity );
            // 获取口诀信息
            properties = new LinkedHashMap<String, String>();
            properties.put( "GroupID", groupId );
            properties.put( "MAC", activity.macAddress );
            url = "http://game-server.example/Group/GroupInfo.svc?wsdl";
            action = "GetEsoterica";
            namespace = "http://tempuri.org/IGroupInfo/GetEsoterica";
            String jResult = client.callSoap( url, action, namespace,
                    properties, activity );
            // 获取公告信息
            properties = new LinkedHashMap<String, String>();
            properties.put( "AreaID", activity.getUserData().areaId );
            url = "http://game-server.example/Activity/Activity.svc?wsdl";
            action = "Announcement_GetList";
            namespace = "http://tempuri.org/IActivity/Announcement_GetList";
            String messages = client.callSoap( url, action, namespace,
                    properties, activity );

            // One SAXParser and its XMLReader are created once and reused for every reply below.
            // Each parse call is given its own handler, so handlers do not share state.
            XMLReader xmlReader = null;
            SAXParser parser = null;
            SAXParserFactory spf = SAXParserFactory.newInstance();
            try
            {
                parser = spf.newSAXParser();
            }
            catch ( ParserConfigurationException e1 )
            {
                e1.printStackTrace();
            }
            catch ( SAXException e1 )
            {
                e1.printStackTrace();
            }
            try
            {
                xmlReader = parser.getXMLReader();
            }
            catch ( SAXException e1 )
            {
                e1.printStackTrace();
            }
            MessageHandler2 messageHandler = new MessageHandler2();

            xmlReader.setContentHandler( messageHandler );
            try
            {
                // A malformed reply only prints a stack trace. getMessages is still called, so
                // announcements gets whatever the handler collected.
                parser.parse( new InputSource( new StringReader( messages ) ),
                        messageHandler );
            }
            catch ( SAXException e )
            {
                e.printStackTrace();
            }
            catch ( IOException e )
            {
                e.printStackTrace();
            }
            announcements = messageHandler.getMessages();

            // GeneralXmlHandler is the only handler here that takes the activity.
            GeneralXmlHandler genHandler = new GeneralXmlHandler( activity );
            xmlReader.setContentHandler( genHandler );
            try
            {
                parser.parse( new InputSource( new StringReader( gResult ) ),
                        genHandler );
            }
            catch ( SAXException e )
            {
                e.printStackTrace();
            }
            catch ( IOException e )
            {
                e.printStackTrace();
            }
            generals = genHandler.getGenerals();

            SkillXmlHandler skillHandler = new SkillXmlHandler();
            xmlReader.setContentHandler( skillHandler );
            try
            {
                parser.parse( new InputSource( new StringReader( sResult ) ),
                        skillHandler );
            }
            catch ( SAXException e )
            {
                // This block catches Exception rather than IOException, so any runtime error while
                // parsing skills is also only printed.
                e.printStackTrace();
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
            skills = skillHandler.getSkills();

            EquInfoHandler eqHandler = new EquInfoHandler();
            xmlReader.setContentHandler( eqHandler );
            try
            {
                parser.parse( new InputSource( new StringReader( eResult ) ),
                        eqHandler );
            }
            catch ( SAXException e )
            {
                e.printStackTrace();
            }
            catch ( IOException e )
            {
                e.printStackTrace();
            }
            equipments = eqHandler.getEquInfos();

            KismetXmlHandler kismetHandler = new KismetXmlHandler();
            xmlReader.setContentHandler( kismetHandler );
            try
            {
                parser.parse( new InputSource( new StringReader( kResult ) ),
                        kismetHandler );
            }
            catch ( SAXException e )
            {
                e.printStackTrace();
            }
            catch ( IOException e )
            {
                e.printStackTrace();
            }
            kismets = kismetHandler.getEntries();

            HunPoHandler hpHandler = new HunPoHandler();
            xmlReader.setContentHandler( hpHandler );
            try
            {
                // The soul reply is wrapped with toString(), and any exception from this step is
                // caught and printed.
                parser.parse( new InputSource( new StringReader( hResult
                        .toString() ) ), hpHandler );
            }
            catch ( Exception e )
            {
                e.printStackTrace();
            }
            souls = hpHandler.getResults();

            TitleHandler titleHandler = new TitleHandler();
            xmlReader.setContentHandler( titleHandler );
            try
            {
                parser.parse( new InputSource( new StringReader( cResult ) ),
                        titleHandler );
            }
            catch ( SAXException e )
            {
                e.printStackTrace();
            }
            catch ( IOException e )
            {
                e.printStackTrace();
            }
            titles = titleHandler.getTitles();

            GrowthHandler gHandler = new GrowthHandler();
            xmlReader.setContentHandler( gHandler );
            try
            {
                parser.parse( new InputSource( new StringReader( jResult ) ),
                        gHandler );
            }
            catch ( SAXException e )
            {
                e.printStackTrace();
            }
            catch ( IOException e )
            {
                e.printStackTrace();
            }
            // Unlike the list handlers, GrowthHandler yields a single EsotericaInfo, which
            // KoujueDao saves below.
            EsotericaInfo kouJue = gHandler.getCurrent();

            // The database is opened and made writable before the clear and the inserts, and it is
            // closed only after all seven DAO writes.
            DatabaseManager.openDatabase( activity );
            DatabaseManager h = DatabaseManager.getInstance( activity );
            h.openWritable();

            // ==== 插入前先清除所有记录 ====
            h.clearAllTables();

            // The inserts follow the table clear, so the tables hold only the data from this load.
            // Each DAO gets the list parsed above, which may be partial or whatever a failed parse
            // left.
            DiziDao dao = new DiziDao( activity );
            dao.insertAll( generals );

            EquipDao eDao = new EquipDao( activity );
            eDao.insertAll( equipments );

            KismetStore kismetStore = new KismetStore( activity );
            kismetStore.insertAll( kismets );

            SkillDao sDao = new SkillDao( activity );
            sDao.insertSkills( skills );

            SoulDao soulDao = new SoulDao( activity );
            soulDao.insertAll( souls );

            ChenghaoDao cDao = new ChenghaoDao( activity );
            cDao.insertAll( titles );

            KoujueDao kd = new KoujueDao( activity );
            kd.saveKoujue( kouJue );

            // The database is closed before the last network request, so the GTitle_GetList call
            // and its parse do not keep it open.
            h.close();

            // ==== 获取称号列表
            properties = new LinkedHashMap<String, String>();
            properties.put( "AreaID", activity.getUserData().getAreaId() );
            url = "http://game-server.example/Group/GroupInfo.svc?wsdl";
            action = "GTitle_GetList";
            namespace = "http://tempuri.org/IGroupInfo/GTitle_GetList";
            // The reply is parsed with ContestHandler, and its entries become groupTitles.
            String notices = client.callSoap( url, action, namespace,
                    properties, activity );

            ContestHandler contestHandler = new ContestHandler();
            xmlReader.setContentHandler( contestHandler );
            try
            {
                parser.parse( new InputSource( new StringReader( notices ) ),
                        contestHandler );
            }
            catch ( SAXException e )
            {
                e.printStackTrace();
            }
            catch ( IOException e )
            {
                e.printStackTrace();
            }
            groupTitles = contestHandler.getContests();

        }
        return null;
    }

    /**
     * Must be called before execute. loadGroupData sends message 0 through this handler after
     * storing the recruit info.
     */
    public void setHandler( Handler handler )
    {
        this.handler = handler;
    }

    /**
     * Runs on the UI thread after loadGroupData. It clears and nulls the skills, equipment,
     * generals, titles and souls lists. Kismets and announcements are left as they are, and
     * announcements is passed on below.
     */
    protected void finishLoad( String result )
    {
        super.onPostExecute( result );
        if ( skills != null )
        {
            skills.clear();
            skills = null;
        }
        if ( equipments != null )
        {
            equipments.clear();
            equipments = null;
        }
        if ( generals != null )
        {
            generals.clear();
            generals = null;
        }
        if ( titles != null )
        {
            titles.clear();
            titles = null;
        }
        if ( souls != null )
        {
            souls.clear();
            souls = null;
        }
        // Notices are pushed only when the title list has at least one entry, so an empty or
        // failed GTitle_GetList reply leaves the earlier notices in place.
        if ( groupTitles != null && groupTitles.size() > 0 )
        {
            TabHostActivity.getInstance().setNotices( groupTitles );
        }

        // setData and handleDeviceObject("Ok") run only when a group id was found. dismissProgress
        // runs in every case and closes the dialog opened in onPreExecute.
        if ( groupId != null && groupId.length() > 0 )
        {
            activity.setData( announcements, null );
            activity.handleDeviceObject( "Ok" );
        }
        activity.dismissProgress();
    }

    @Override
    protected Object doInBackground( Object... params )
    {
        // Copies the Object varargs into a String[] for loadGroupData. A non-String argument would
        // make Arrays.copyOf throw ArrayStoreException.
        return loadGroupData(java.util.Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    protected void onPostExecute( Object result )
    {
        // The cast is safe here because loadGroupData returns a String (always null).
        finishLoad( (String) result );
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // Shows a progress dialog on the parent activity with an empty message before the
        // background work starts. finishLoad dismisses it.
        activity.showProgress( activity.getParent(), "" );
    }

}
