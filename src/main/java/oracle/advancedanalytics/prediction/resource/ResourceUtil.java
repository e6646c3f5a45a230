/*
 * Helpers for resource code: one reads a JSON string into a JAXBElement of a class named at run
 * time, the other flattens a request's query parameters into Properties. Unmarshalling loads the
 * class by name, gets its context from JAXBContextResolver, then reads the string with that
 * context's JSON unmarshaller.
 */
package oracle.advancedanalytics.prediction.resource;

import com.sun.jersey.api.json.JSONJAXBContext;
import com.sun.jersey.api.json.JSONUnmarshaller;

import java.io.StringReader;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;
import javax.xml.bind.JAXBElement;

import oracle.advancedanalytics.prediction.model.JAXBContextResolver;

public final class ResourceUtil {

    // JAXB Element Utility
    public static JAXBElement createJAXBElementFromModelString(String model, String modelClass) throws Exception {

        StringReader modelReader = null;
        try {
            // A name that cannot be loaded throws ClassNotFoundException before the reader exists,
            // which is why the finally block checks for null.
            Class<?> clazz = Class.forName(modelClass);
            modelReader = new StringReader(model);

            JAXBContextResolver jaxbContextResolver = new JAXBContextResolver();
            // The cast needs the resolver to return a JSONJAXBContext for this class; any other
            // context type fails with ClassCastException.
            JSONJAXBContext jaxbContext = (JSONJAXBContext) jaxbContextResolver.getContext(clazz);
            JSONUnmarshaller jsonUnmarshaller = jaxbContext.createJSONUnmarshaller();
            return jsonUnmarshaller.unmarshalJAXBElementFromJSON(modelReader, clazz);

        } finally {
            if (modelReader != null) {
                try {
                    modelReader.close();
                } catch (Exception ioe) {
                    // ignore this exception
                    ioe.printStackTrace();
                }
            }
        }
    }

    //  PredictionService Properties Utility
    public static Properties createPropertiesFromQueryParameters(UriInfo uriInfo) {
        return createProperties(uriInfo.getQueryParameters());
    }

    public static Properties createProperties(MultivaluedMap<String, String> mvMap) {

        Properties result = new Properties();
        for (Map.Entry<String, List<String>> mv : mvMap.entrySet()) {
            // Only the first value per key survives, so ?tableName=a&tableName=b gives
            // tableName=a; no parameters give empty Properties.
            result.setProperty(mv.getKey(), mvMap.getFirst(mv.getKey()));
        }
        return result;
    }

}
