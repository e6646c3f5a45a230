/*
 * Fixed strings shared by the prediction resources: the service name and version, the boolean text
 * values, and the names of the query parameters they read.
 */
package oracle.advancedanalytics.prediction.resource;

public final class ResourceConstant {

    public static final String SERVICE_NAME = "Oracle Advanced Analytics Prediction Service";
    public static final String SERVICE_VERSION = "v1";

    public static final String TRUE = "true";
    public static final String FALSE = "false";

    // Query Parameter Constant
    public static final String Q_VERSION = "version";
    /**
     * A request parameter with one of these names keeps that exact name as its key when
     * ResourceUtil turns query parameters into Properties.
     */
    public static final String Q_TABLENAME = "tableName";
    public static final String Q_OVERWRITE = "overwrite";
    public static final String Q_DEFAULTSCRIPT = "defaultScript";
    public static final String Q_FORMATTED = "formatted";

}
