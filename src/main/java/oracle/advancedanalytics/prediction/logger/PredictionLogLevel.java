/*
 * Maps this package's severity names to java.util.logging levels for PredictionLogger; ERRORS and
 * FATAL both become SEVERE, so a logger cannot tell them apart.
 */
package oracle.advancedanalytics.prediction.logger;

import java.util.logging.Level;

public enum PredictionLogLevel {
    ALL        (Level.ALL),                  
    DEBUG      (Level.FINE),  
    INFORMATION(Level.INFO),
    WARNING    (Level.WARNING),
    ERRORS     (Level.SEVERE),
    FATAL      (Level.SEVERE),
    NONE       (Level.OFF);

    PredictionLogLevel (Level level) {
        m_level = level;
    }
    
    public Level level() {
       return m_level;
    }
 
    private final Level m_level;
}
