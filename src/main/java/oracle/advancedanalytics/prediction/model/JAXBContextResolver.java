/*
 * Gives Jersey one JSONJAXBContext for a fixed list of classes, built once in the constructor and
 * shared by every call. For any class not in that list it returns null, leaving that class to
 * other resolvers.
 */
package oracle.advancedanalytics.prediction.model;

import com.sun.jersey.api.json.JSONConfiguration;
import com.sun.jersey.api.json.JSONJAXBContext;

import java.util.Arrays;
import java.util.List;

import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;
import javax.xml.bind.JAXBContext;

/**
 * Gives one JAXB context, with natural JSON notation, for the root classes of this package.
 */
@Provider
public class JAXBContextResolver implements ContextResolver<JAXBContext> {

    private static final Class<?>[] TYPES = {Deployment.class, Prediction.class, Row.class, Models.class,
        ScriptResult.class, ClusterModel.class, DecisionTreeModel.class, GLMModel.class, NaiveBayesModel.class,
        SVMModel.class};

    private final List<Class<?>> types = Arrays.asList(TYPES);

    private final JAXBContext context;

    public JAXBContextResolver() throws Exception {
        this.context = new JSONJAXBContext(JSONConfiguration.natural().build(), TYPES);
    }

    public JAXBContext getContext(Class<?> objectType) {
        // Matches exact classes only. Model itself and Coefficient are not listed, so they get
        // null even though the listed model classes extend Model.
        return types.contains(objectType) ? context : null;
    }
}
