/*
 * A stand-in for the prediction service, for tests and the example only. The real service builds
 * and scores models inside a database with R; this one holds models in memory and computes every
 * answer from what it is sent: a prediction is the sum of the row's number slots, and a script
 * returns the row it was given.
 */
package oracle.advancedanalytics.prediction.stub;

import com.sun.jersey.api.container.ContainerFactory;
import com.sun.jersey.api.core.DefaultResourceConfig;
import com.sun.net.httpserver.BasicAuthenticator;
import com.sun.net.httpserver.HttpContext;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.StringReader;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;
import javax.xml.bind.JAXB;

import oracle.advancedanalytics.prediction.PredictionService;
import oracle.advancedanalytics.prediction.model.ClusterModel;
import oracle.advancedanalytics.prediction.model.DecisionTreeModel;
import oracle.advancedanalytics.prediction.model.Deployment;
import oracle.advancedanalytics.prediction.model.GLMModel;
import oracle.advancedanalytics.prediction.model.JAXBContextResolver;
import oracle.advancedanalytics.prediction.model.Model;
import oracle.advancedanalytics.prediction.model.ModelAlgorithm;
import oracle.advancedanalytics.prediction.model.Models;
import oracle.advancedanalytics.prediction.model.NaiveBayesModel;
import oracle.advancedanalytics.prediction.model.Prediction;
import oracle.advancedanalytics.prediction.model.Row;
import oracle.advancedanalytics.prediction.model.SVMModel;
import oracle.advancedanalytics.prediction.model.ScriptResult;
import oracle.advancedanalytics.prediction.model.Slot;
import oracle.advancedanalytics.prediction.model.SlotType;
import oracle.advancedanalytics.prediction.resource.ResourceConstant;
import oracle.advancedanalytics.prediction.resource.ResourceUtil;

import org.codehaus.jackson.map.ObjectMapper;

@Path("/")
public class PredictionServiceStub {

    public static final String CONTEXT_PATH = "/advancedanalytics/prediction";

    // Models keyed by name and version; the version may be null.
    private final Map<List<String>, Model> models = new LinkedHashMap<List<String>, Model>();

    public static void main(String[] args) throws Exception {
        HttpServer server = start(Integer.parseInt(args[0]), args[1], args[2]);
        System.out.println("Prediction service stand-in at http://localhost:" + server.getAddress().getPort()
                + CONTEXT_PATH);
        Thread.currentThread().join();
    }

    /** Starts the stand-in on localhost; port 0 takes a free port. */
    public static HttpServer start(int port, final String user, final String password) throws Exception {
        DefaultResourceConfig config = new DefaultResourceConfig(JAXBContextResolver.class);
        config.getSingletons().add(new PredictionServiceStub());
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        HttpContext context = server.createContext(CONTEXT_PATH,
                ContainerFactory.createContainer(HttpHandler.class, config));
        context.setAuthenticator(new BasicAuthenticator("prediction") {
            public boolean checkCredentials(String givenUser, String givenPassword) {
                return user.equals(givenUser) && password.equals(givenPassword);
            }
        });
        server.start();
        return server;
    }

    @POST
    @Path("models")
    @Consumes(MediaType.APPLICATION_XML)
    public synchronized Response deploy(Deployment deployment) throws Exception {
        List<String> key = Arrays.asList(deployment.getName(), deployment.getVersion());
        if (models.containsKey(key) && !deployment.isOverwrite()) {
            return message(Response.Status.CONFLICT, "Model " + key + " already exists");
        }
        Model model = modelClass(deployment.getAlgorithm()).getDeclaredConstructor().newInstance();
        model.setName(deployment.getName());
        model.setVersion(deployment.getVersion());
        model.setAlgorithm(deployment.getAlgorithm());
        models.put(key, model);
        return Response.status(Response.Status.CREATED).build();
    }

    @GET
    @Path("models")
    @Produces(MediaType.APPLICATION_XML)
    public synchronized Models list() {
        Models result = new Models();
        result.setModels(new ArrayList<Model>(models.values()));
        return result;
    }

    @GET
    @Path("models/{model}")
    @Produces(MediaType.APPLICATION_JSON)
    public synchronized Response get(@PathParam("model") String name, @Context UriInfo uriInfo) throws Exception {
        List<String> key = key(name, uriInfo);
        Model model = models.get(key);
        if (model == null) {
            return notHeld(key);
        }
        return Response.ok(new ObjectMapper().writeValueAsString(model)).build();
    }

    @DELETE
    @Path("models/{model}")
    public synchronized Response delete(@PathParam("model") String name, @Context UriInfo uriInfo) {
        List<String> key = key(name, uriInfo);
        if (models.remove(key) == null) {
            return notHeld(key);
        }
        return message(Response.Status.OK, "Model " + key + " deleted");
    }

    @POST
    @Path("models/{model}/predict")
    @Consumes(MediaType.APPLICATION_XML)
    @Produces(MediaType.APPLICATION_XML)
    public synchronized Response predict(@PathParam("model") String name, @Context UriInfo uriInfo, Row row) {
        List<String> key = key(name, uriInfo);
        if (!models.containsKey(key)) {
            return notHeld(key);
        }
        BigDecimal sum = BigDecimal.ZERO;
        for (Slot slot : row.getValues()) {
            if (slot.getType() == SlotType.number) {
                sum = sum.add(new BigDecimal(slot.getValue()));
            }
        }
        Prediction<BigDecimal> prediction = new Prediction<BigDecimal>();
        prediction.setRow(row);
        prediction.setPredictionValue(sum);
        return Response.ok(prediction).build();
    }

    // The client posts no body when it has no parameters, so the body is read as text.
    @POST
    @Path("execute/{script}")
    @Produces(MediaType.APPLICATION_XML)
    public ScriptResult execute(@PathParam("script") String script, @Context UriInfo uriInfo, String body) {
        List<Slot> slots = new ArrayList<Slot>();
        if (!body.trim().isEmpty()) {
            slots.addAll(JAXB.unmarshal(new StringReader(body), Row.class).getValues());
        }
        String tableName = ResourceUtil.createPropertiesFromQueryParameters(uriInfo)
                .getProperty(ResourceConstant.Q_TABLENAME);
        if (tableName != null) {
            Slot slot = new Slot();
            slot.setName(ResourceConstant.Q_TABLENAME);
            slot.setType(SlotType.varchar2);
            slot.setValue(tableName);
            slots.add(slot);
        }
        Row row = new Row();
        row.setValues(slots);
        ScriptResult result = new ScriptResult();
        result.setRows(Arrays.asList(row));
        return result;
    }

    @GET
    @Path("status")
    public String status() {
        return String.valueOf(PredictionService.STATUS_OK);
    }

    private static Class<? extends Model> modelClass(ModelAlgorithm algorithm) {
        switch (algorithm) {
        case ORE_KMEANS:
            return ClusterModel.class;
        case ORE_DECISION_TREE:
            return DecisionTreeModel.class;
        case ORE_GENRALIZED_LINEAR_MODEL_NORMAL:
        case ORE_GENRALIZED_LINEAR_MODEL_LOGISTIC:
            return GLMModel.class;
        case ORE_NAIVE_BAYES:
            return NaiveBayesModel.class;
        default:
            return SVMModel.class;
        }
    }

    private static List<String> key(String name, UriInfo uriInfo) {
        return Arrays.asList(name, ResourceUtil.createPropertiesFromQueryParameters(uriInfo)
                .getProperty(ResourceConstant.Q_VERSION));
    }

    private static Response notHeld(List<String> key) {
        return message(Response.Status.NOT_FOUND, "Model " + key + " not found");
    }

    private static Response message(Response.Status status, String text) {
        return Response.status(status).entity(text).type(MediaType.TEXT_PLAIN).build();
    }
}
