package oracle.advancedanalytics.prediction.logger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Optional logger for messages and exceptions which occurred during model deployment and scoring.
 * <p>
 * <b>Usage</b>
 * <ul>
 *     <li>Retrieve the logger object using getLogger() and bind it to your logging service,
 *     or replace it using setLogger().
 *     </li>
 *     <li>Set desired level with logger. <code>predLogger.setLevel(Level.FINE)</code></li>
 * </ul>
 */
public class PredictionLogger {   
    /**
     * Logs a message.
     * @param loglevel     Log severity level
     * @param className    Invoker class name
     * @param method       Invoker method name
     * @param msg          Message to log
     */
    public static void  log(PredictionLogLevel loglevel, String className, String method, String msg) {
    	// The level check runs before the null test, so a null message costs only the level check
    	// and is then dropped without output.
    	if(!canLog(loglevel)) {
    		return;
    	}
    	if(msg != null) {
            m_logger.logp(loglevel.level(), className,method,msg);
    	}
    }
    
    public static void  log(PredictionLogLevel loglevel, String className, String method, Throwable thrown) {
    	// A null throwable is dropped before the level check, so nothing is logged for it at any
    	// level.
    	if(thrown == null) {
    	   return;
    	}
    	if(!canLog(loglevel)) {
    		return;
    	}
        m_logger.logp(loglevel.level(), className,method,"Exception", thrown);
    }
    
    /**
     * NONE maps to Level.OFF and is rejected here even if the logger itself is set to ALL, so NONE
     * never produces output.
     */
    public static boolean  canLog(PredictionLogLevel loglevel) {
        return Level.OFF != loglevel.level() && m_logger.isLoggable(loglevel.level());
    }
    /**
     * Replaces the shared static logger for every caller; passing null makes the next log or
     * canLog call throw NullPointerException.
     */
    public static void  setLogger(Logger logger) {
        m_logger = logger;
    }  
    public static Logger  getLogger() {
        return m_logger ;
    }
    private static final String PREDICTION_LOGGER = "oracle.advancedanalytics.prediction";
    /**
     * Named logger shared by all scoring code; callers may bind handlers to it through getLogger
     * or swap it out with setLogger.
     */
    private static Logger m_logger =  Logger.getLogger( PREDICTION_LOGGER );    
}
