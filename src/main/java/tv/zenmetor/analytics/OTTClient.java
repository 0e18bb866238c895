/*
 * Deprecated facade kept for older callers: it has its own shared instance, but every init
 * overload forwards to the SmartLib instance with defaults. None of its overloads sets up state of
 * its own.
 */
package tv.zenmetor.analytics;

@Deprecated
public class OTTClient extends SmartLib
{
    private static OTTClient ottClientInstance = null;


    @Deprecated
    public interface Listener extends SmartLib.Listener
    {
    }


    @Deprecated
    public static synchronized OTTClient getInstance()
    {
        if( ottClientInstance==null )
        {
            ottClientInstance = new OTTClient();
        }

        return ottClientInstance;
    }


    /**
     * Launch the OTTClient
     */
    @Deprecated
    public synchronized void init(Object player, Object listener, String endpoint, boolean addMetrics)
    {
        // Forwards with autoTeardown false, no nano media host and "*" as the last argument.
        SmartLib.getInstance().init(player,listener,endpoint,addMetrics,false,null,"*");
    }



    @Deprecated
    public synchronized void init(Object player, Object listener, String endpoint, boolean addMetrics, boolean autoTeardown)
    {
        SmartLib.getInstance().init(player,listener,endpoint,addMetrics,autoTeardown,null,"*");
    }

    @Deprecated
    public synchronized void init(Object player, Object listener, String endpoint, boolean addMetrics, boolean autoTeardown, boolean addNanoMedia)
    {
        // addNanoMedia true passes "localhost" as the host; false passes null, as the other
        // overloads do.
        SmartLib.getInstance().init(player,listener,endpoint,addMetrics,autoTeardown,addNanoMedia ? "localhost" : null,"*");
    }

}
