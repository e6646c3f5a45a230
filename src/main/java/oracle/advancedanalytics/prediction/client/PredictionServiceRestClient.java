/*
 * Wraps the prediction service's REST endpoints in blocking Java calls: deploy, fetch, list and
 * delete models, score a row, run a script, and read a status code. The constructor fixes a base
 * URL from host and port, optionally switched to https. Each public method then builds a fresh
 * Jersey client, adds basic authentication when both credentials are set, appends its endpoint
 * path and an optional query parameter, and sends one request. A success code returns a parsed
 * entity: JAXB for XML, and Jackson for the single-model JSON. Any other code becomes a
 * PredictionServiceException carrying the status and response body, except in the status call,
 * which folds every failure into a status code.
 */
package oracle.advancedanalytics.prediction.client;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.config.ClientConfig;
import com.sun.jersey.api.client.config.DefaultClientConfig;
import com.sun.jersey.api.client.filter.HTTPBasicAuthFilter;
import com.sun.jersey.core.util.MultivaluedMapImpl;

import java.io.StringWriter;

import javax.ws.rs.core.MultivaluedMap;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

import oracle.advancedanalytics.prediction.PredictionService;
import oracle.advancedanalytics.prediction.PredictionServiceException;
import oracle.advancedanalytics.prediction.logger.PredictionLogLevel;
import oracle.advancedanalytics.prediction.logger.PredictionLogger;
import oracle.advancedanalytics.prediction.model.Deployment;
import oracle.advancedanalytics.prediction.model.JAXBContextResolver;
import oracle.advancedanalytics.prediction.model.Model;
import oracle.advancedanalytics.prediction.model.Models;
import oracle.advancedanalytics.prediction.model.Prediction;
import oracle.advancedanalytics.prediction.model.Row;
import oracle.advancedanalytics.prediction.model.ScriptResult;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * Manages calls to the Oracle Advanced Analytics Prediction Service using REST API
 * 
 */

public  class PredictionServiceRestClient {
	
	/**
	 * Holds {host} and {port} placeholders that the constructor fills by plain string replacement;
	 * every endpoint path below is appended to the result.
	 */
	private static final String BASE_PREDICTION_SERVICE_URL_TEMPLATE = "http://{host}:{port}/advancedanalytics/prediction";
	private static final String MODELS_PATH = "/models";
	/**
	 * {model} is replaced with the trimmed model name, so " Foo " maps to /models/Foo/predict; the
	 * version travels as a query parameter, not in the path.
	 */
	private static final String PREDICT_PATH_TEMPLATE = "/models/{model}/predict";
	private static final String EXECUTE_SCRIPT_PATH_TEMPLATE = "/execute/{script}";
	private static final String STATUS_PATH = "/status";
	/**
	 * Shared by the get and delete calls, which differ only in HTTP method and accepted media
	 * type.
	 */
	private static final String MODEL_PATH_TEMPLATE = "/models/{model}";
	
	/**
	 * Credentials are applied only when both this and mPassword are non-null; if either is null,
	 * requests go out without basic authentication.
	 */
	private String mUserName = null ; 
	private String mPassword = null ; 
	
	
	/**
	 * Base URL without a trailing slash; only the constructors assign it, and no method changes it
	 * afterwards.
	 */
	private String mPredictionServiceRESTURL;
	

	
	/**
	 * Creates a REST client for the Prediction Service
	 * 
	 * @param host
	 *            Host where the Prediction Service is deployed
	 * @param port
	 *            Port of the HTTP server
	 * @param user
	 *            User name for basic authentication
	 * @param password
	 *            Password for basic authentication
	 * @throws PredictionServiceException 
	 * 
	 * @see oracle.advancedanalytics.prediction.PredictionService
	 */
	public PredictionServiceRestClient(String host, int port,
			String user, String password) throws PredictionServiceException {
		
		if ((host == null) || (port < 0))
			throw new PredictionServiceException("Invalid host or port");
		
		this.mPredictionServiceRESTURL = BASE_PREDICTION_SERVICE_URL_TEMPLATE.replace("{host}", host)
				.replace("{port}", port + "");
		this.mUserName = user ; 
		this.mPassword = password ;
	}

	/**
	 * Creates a REST client for the Prediction Service, over HTTPS when asked
	 * 
	 * @param host
	 *            Host where the Prediction Service is deployed
	 * @param port
	 *            Port of the HTTP or HTTPS server
	 * @param user
	 *            User name for basic authentication
	 * @param password
	 *            Password for basic authentication
	 * @param useHttps
	 *            true to call the service over HTTPS, checked against the JVM's trust store
	 * @throws PredictionServiceException 
	 */
	public PredictionServiceRestClient(String host, int port,
			String user, String password, boolean useHttps) throws PredictionServiceException {
		// Delegating first reuses the host and port checks and the URL build; only the scheme is
		// rewritten afterwards, so the port must already be the HTTPS port.
		this(host, port, user, password);
		if (useHttps)
			this.mPredictionServiceRESTURL = this.mPredictionServiceRESTURL.replaceFirst("^http:", "https:");
	}

	/**
	 * Creates a prediction request for given model
	 * 
	 * @param inputData Input data in the form of a Row object
	 * @param modelName model's name
	 * @param modelVersion model's version
	 * @return Prediction with results
	 * @throws PredictionServiceException 
	 * 
	 */
	public Prediction predict(Row inputData, String modelName, String modelVersion) throws PredictionServiceException {

		String method_name = "predict";

		// Blank names are rejected before any client is built; the name is trimmed again for the
		// path, so surrounding whitespace never reaches the URL.
		if ((modelName == null) || (modelName.trim().isEmpty()))
			throw new PredictionServiceException("modelName is null or empty");

		String path = PREDICT_PATH_TEMPLATE.replace("{model}", modelName.trim());
		
		// Each call builds its own client, so the auth filter added below affects only this
		// request.
		Client client = getJerseyClient() ;
 
		if ((mUserName != null) && (mPassword != null)) {
			HTTPBasicAuthFilter authFilter = new HTTPBasicAuthFilter(mUserName, mPassword) ; 
			client.addFilter(authFilter);
		}
		
		WebResource webResource = client.resource(mPredictionServiceRESTURL).path(path);
	
		// A null version sends no query parameter at all; any other value, even an empty one, is
		// sent as ?version=value.
		if (modelVersion != null) {
			MultivaluedMap<String, String> params = new MultivaluedMapImpl();
			params.add("version", modelVersion);
			webResource = webResource.queryParams(params);
		}
		
		// The Row is sent as an XML body and an XML Prediction is expected back; Jersey's entity
		// providers handle both conversions.
		ClientResponse response = webResource.accept("application/xml").type("application/xml")
				.post(ClientResponse.class, inputData);
	
		PredictionLogger.log(PredictionLogLevel.DEBUG, CLASS_NAME, method_name, "Response status: " + response.getStatus() + "  " + ClientResponse.Status.fromStatusCode(response.getStatus()));
		
		// Only 200 counts as success here. Any other code, including another 2xx, becomes an
		// exception whose message holds the code, its reason phrase and the body read as text.
		if (response.getStatus() == ClientResponse.Status.OK.getStatusCode()) {

			Prediction predictionResult = response.getEntity(Prediction.class);
			// printPredictionResult marshals the whole result to XML before the log call runs,
			// whatever the configured log level; if marshalling fails, the logged text is null.
			PredictionLogger.log(PredictionLogLevel.DEBUG, CLASS_NAME, method_name,printPredictionResult(predictionResult));

			return predictionResult;
		} else
		throw new PredictionServiceException("Error occured :\nResponse code = "
													+ response.getStatus() + "  " 
													+ ClientResponse.Status.fromStatusCode(response.getStatus())
													+ ", \n" + "Error Message = "
													+ response.getEntity(String.class) + " \n"
													+ "Check server log for details");

	}

	/**
	 * Sends deployment request to service
	 * 
	 * @param deployment Deployment object
	 * @throws PredictionServiceException 
	 * 
	 */
	public void generatePredictionServiceModel(Deployment deployment) throws PredictionServiceException {

		String method_name = "generatePredictionServiceModel";

		// The deployment's name is required; its version is not checked and may appear as null in
		// the success log.
		if ((deployment == null) || (deployment.getName() == null)
				|| (deployment.getName().trim().isEmpty()))

			throw new PredictionServiceException("modelName is null or empty");
		
		Client client = getJerseyClient() ;
		 
		if ((mUserName != null) && (mPassword != null)) {
			HTTPBasicAuthFilter authFilter = new HTTPBasicAuthFilter(mUserName, mPassword) ; 
			client.addFilter(authFilter);
		}
		
		WebResource webResource = client.resource(mPredictionServiceRESTURL).path(MODELS_PATH);

		ClientResponse response = webResource.accept("application/xml").type(
				"application/xml").post(ClientResponse.class, deployment);

		PredictionLogger.log(PredictionLogLevel.DEBUG, CLASS_NAME, method_name, "Response status: " + response.getStatus() + "  " + ClientResponse.Status.fromStatusCode(response.getStatus()));

		// Three codes count as success here, while the other calls accept only 200. The body is
		// not read in this branch, so the response is closed explicitly to release the connection.
		if ((response.getStatus() == ClientResponse.Status.ACCEPTED.getStatusCode())
				|| (response.getStatus() == ClientResponse.Status.OK.getStatusCode())
				|| (response.getStatus() == ClientResponse.Status.CREATED.getStatusCode())) {

			response.close();
			PredictionLogger.log(PredictionLogLevel.INFORMATION, CLASS_NAME, method_name, "Model[" + deployment.getName() + ", " + deployment.getVersion() + "] successfully generated");
		} else
			throw new PredictionServiceException("Error occured :\nResponse code = "
											+ response.getStatus() + "  " + ClientResponse.Status.fromStatusCode(response.getStatus()) + ", \n"
											+ "Error Message = "
											+ response.getEntity(String.class)
											+ " \n"
											+ "Check server log for details");

	}
	
	/**
	 * Sends delete request to service
	 * 
	 * @param modelName model's name
	 * @param modelVersion model's version
	 * @throws PredictionServiceException 
	 * 
	 */
	public void deletePredictionServiceModel(String modelName, String modelVersion) throws PredictionServiceException {
		
		String method_name = "deletePredictionServiceModel";
		
		if ((modelName == null) || (modelName.trim().isEmpty()))

			throw new PredictionServiceException("modelName is null or empty");
		
		String path = MODEL_PATH_TEMPLATE.replace("{model}",modelName.trim());
		
		Client client = getJerseyClient() ;
		 
		if ((mUserName != null) && (mPassword != null)) {
			HTTPBasicAuthFilter authFilter = new HTTPBasicAuthFilter(mUserName, mPassword) ; 
			client.addFilter(authFilter);
		}
		
		WebResource webResource = client.resource(mPredictionServiceRESTURL).path(path);
		
		if (modelVersion != null) {
			MultivaluedMap<String, String> params = new MultivaluedMapImpl();
			// The version query parameter follows the same null rule as in predict.
			params.add("version", modelVersion);
			webResource = webResource.queryParams(params);
		}
		
		ClientResponse response = webResource.accept("application/xml").type(
				"application/xml").delete(ClientResponse.class);

		PredictionLogger.log(PredictionLogLevel.DEBUG, CLASS_NAME, method_name, "Response status: " + response.getStatus() + "  " + ClientResponse.Status.fromStatusCode(response.getStatus()));
		
		// Only 200 counts as success, so any other code, 204 included, goes to the throwing
		// branch.
		if (response.getStatus() == ClientResponse.Status.OK.getStatusCode()) {
			
			response.close();
			PredictionLogger.log(PredictionLogLevel.DEBUG, CLASS_NAME, method_name, "Model [" + modelName + ", " + modelVersion + "] successfully deleted");
		} else 
			throw new PredictionServiceException("Error occured :\nResponse code = "
					+ response.getStatus() 
					+ "  " + ClientResponse.Status.fromStatusCode(response.getStatus()) + ", \n"
					+ "Error Message = "
					+ response.getEntity(String.class)
					+ " \n"
					+ "Check server log for details");
	}
	/**
	 * Retrieves a PMML model representation
	 * @param modelName Model'sname
	 * @param modelVersion Model's version
	 * @return Model with model matching modelName and modelVersion
	 * @throws PredictionServiceException 
	 * 
	 * @see oracle.advancedanalytics.prediction.model.Model
	 */
	public Model getPredictionServiceModel(String modelName, String modelVersion) throws PredictionServiceException {
		
		String method_name = "getPredictionServiceModel";
		if ((modelName == null) || (modelName.trim().isEmpty()))
			throw new PredictionServiceException("modelName is null or empty");
		
		String path = MODEL_PATH_TEMPLATE.replace("{model}",modelName.trim());
		
		Client client = getJerseyClient() ;

		if ((mUserName != null) && (mPassword != null)) {
			HTTPBasicAuthFilter authFilter = new HTTPBasicAuthFilter(mUserName, mPassword) ; 
			client.addFilter(authFilter);
		}
		
		WebResource webResource = client.resource(mPredictionServiceRESTURL).path(path);
		
		if (modelVersion != null) {
			MultivaluedMap<String, String> params = new MultivaluedMapImpl();
			params.add("version", modelVersion);
			webResource = webResource.queryParams(params);
		}
		
		// Unlike the other calls, this one asks for JSON and parses it with Jackson rather than
		// through Jersey's XML providers.
		ClientResponse response = webResource.accept("application/json").type(
				"application/xml").get(ClientResponse.class);

		PredictionLogger.log(PredictionLogLevel.DEBUG, CLASS_NAME, method_name, "Response status: " + response.getStatus() + "  " + ClientResponse.Status.fromStatusCode(response.getStatus()));
		
		if (response.getStatus() == ClientResponse.Status.OK.getStatusCode()) {
			PredictionLogger.log(PredictionLogLevel.DEBUG, CLASS_NAME, method_name, "Model [" + modelName + ", " + modelVersion + "]successfully fetched");
			
			// The body is read as a String first so that it can be parsed separately; any Jackson
			// mapping error is wrapped as a PredictionServiceException with the original exception
			// as its cause.
			String modeljson =  response.getEntity(String.class);
			ObjectMapper mapper = new ObjectMapper(); 
			Model model = null ;
			try {
				model = mapper.readValue(modeljson, Model.class);
			} catch (Exception e) {
				throw new PredictionServiceException(e);
			}
			return model;
		} else 	
			throw new PredictionServiceException("Error occured :\nResponse code = "
											+ response.getStatus() + "  "
											+ ClientResponse.Status.fromStatusCode(response.getStatus()) 
											+ ", \n"
											+ "Error Message = "
											+ response.getEntity(String.class)
											+ " \n"
											+ "Check server log for details");

	}
	
	/**
	 * Retrieves the list of models
	 * 
	 * @return Models deployed in the service
	 * @throws PredictionServiceException 
	 * 
	 * @see oracle.advancedanalytics.prediction.model.Model
	 */
	public Models getPredictionServiceModels() throws PredictionServiceException {

		String method_name = "getPredictionServiceModels";
		
		Client client = getJerseyClient() ;
		
		if ((mUserName != null) && (mPassword != null)) {
			HTTPBasicAuthFilter authFilter = new HTTPBasicAuthFilter(mUserName, mPassword) ; 
			client.addFilter(authFilter);
		}

		WebResource webResource = client.resource(mPredictionServiceRESTURL).path(MODELS_PATH);

		ClientResponse response = webResource.accept("application/xml").type(
				"application/xml").get(ClientResponse.class);

		PredictionLogger.log(PredictionLogLevel.DEBUG, CLASS_NAME, method_name, "Response status: " + response.getStatus() + "  " + ClientResponse.Status.fromStatusCode(response.getStatus()));
		
		if (response.getStatus() == ClientResponse.Status.OK.getStatusCode()) {
			
			// The Models wrapper is returned as Jersey decodes it from XML; unlike in predict,
			// nothing about the result is logged.
			return response.getEntity(Models.class);
		} else
			throw new PredictionServiceException("Error occured :\nResponse code = "
											+ response.getStatus() + "  "
											+ ClientResponse.Status.fromStatusCode(response.getStatus()) 
											+ ", \n"
											+ "Error Message = "
											+ response.getEntity(String.class)
											+ " \n"
											+ "Check server log for details");
	}
	
	/**
	 * Retrieves the Prediction Service status
	 * @return status code
	 * 
	 *@see PredictionService#STATUS_PRES_SCRIPTS_NOT_FOUND
	 *@see PredictionService#STATUS_RQROLE_NOT_GRANTED
	 *@see PredictionService#STATUS_DATASOURCE_NOT_AVAIALBLE
	 *@see PredictionService#STATUS_OK
	 *@see PredictionService#STATUS_ORE_NOT_INSTALLED
	 *@see PredictionService#STATUS_SERVICE_NOT_ACCESSIBLE
	 * 
	 */
	public int getPredictionServiceStatus() {
		
		String method_name = "getPredictionServiceStatus";
		
		Client client = getJerseyClient() ;

		if ((mUserName != null) && (mPassword != null)) {
			HTTPBasicAuthFilter authFilter = new HTTPBasicAuthFilter(mUserName, mPassword) ; 
			client.addFilter(authFilter);
		}
		
		WebResource webResource = client.resource(mPredictionServiceRESTURL).path(STATUS_PATH);

		// Starting from STATUS_SERVICE_NOT_ACCESSIBLE (-4) means that any path which fails to
		// parse a number reports the service as not accessible.
		int status = PredictionService.STATUS_SERVICE_NOT_ACCESSIBLE ;

		try {
			// In Jersey 1, get(String.class) throws for replies with status 300 or above, and
			// Integer.valueOf throws on any text that is not an integer. So a body of "1" gives
			// STATUS_OK, while "1\n" or an HTML error page ends in the catch and yields -4.
			String statusString = webResource.accept("application/json").get(String.class);
			status = Integer.valueOf(statusString);

		} catch (Exception e) {
			// The exception is logged, not rethrown, so callers always receive an int and never an
			// error from this method.
			PredictionLogger.log(PredictionLogLevel.ERRORS, CLASS_NAME, method_name, e);
			status = PredictionService.STATUS_SERVICE_NOT_ACCESSIBLE;
		}
		
		PredictionLogger.log(PredictionLogLevel.DEBUG, CLASS_NAME, method_name, "Prediction Service status: " + status);
		return status;
	}
	
	/**
	 * Executes a script reference with optional row parameters
	 * 
	 * @param scriptName Script reference name
	 * @param tableName Working table for the script
	 * @param parameters Script parameters, may be null
	 * 
	 * @return ScriptResult object with the script results
	 * @throws PredictionServiceException 
	 * 
	 */
	public ScriptResult executeRScript(String scriptName, String tableName, Row parameters)
			throws PredictionServiceException {

		String method_name = "executeRScript";

		if ((scriptName == null) || (scriptName.trim().isEmpty()))
			throw new PredictionServiceException("scriptName is null or empty");

		// {script} takes the trimmed script name; tableName, when non-null, is added as a query
		// parameter named tableName.
		String path = EXECUTE_SCRIPT_PATH_TEMPLATE.replace("{script}", scriptName.trim());
		
		Client client = getJerseyClient() ;
		 
		if ((mUserName != null) && (mPassword != null)) {
			HTTPBasicAuthFilter authFilter = new HTTPBasicAuthFilter(mUserName, mPassword) ; 
			client.addFilter(authFilter);
		}
		
		WebResource webResource = client.resource(mPredictionServiceRESTURL).path(path);
	
		if (tableName != null) {
			MultivaluedMap<String, String> params = new MultivaluedMapImpl();
			params.add("tableName", tableName);
			webResource = webResource.queryParams(params);
		}
		
		WebResource.Builder builder = webResource.accept("application/xml").type("application/xml");
		ClientResponse response = null ; 
		// With no parameters, the POST carries no body at all rather than an empty Row.
		if (parameters == null)
			response =  builder.post(ClientResponse.class);
		else
			response =  builder.post(ClientResponse.class,parameters);
	
		PredictionLogger.log(PredictionLogLevel.DEBUG, CLASS_NAME, method_name, "Response status: " + response.getStatus() + "  " + ClientResponse.Status.fromStatusCode(response.getStatus()));
		
		if (response.getStatus() == ClientResponse.Status.OK.getStatusCode()) {

			return response.getEntity(ScriptResult.class);
		} else
		throw new PredictionServiceException("Error occured :\nResponse code = "
				+ response.getStatus() + "  "
				+ ClientResponse.Status.fromStatusCode(response.getStatus()) 
				+ ", \n" + "Error Message = "
				+ response.getEntity(String.class) + " \n"
				+ "Check server log for details");
	}

	
	/**
	 * Builds the debug text for a prediction. If the JAXB context or marshaller fails, it logs the
	 * error and returns null, so callers must accept a null string.
	 */
	private String printPredictionResult(Prediction predictionResult) {
		String method_name = "printPredictionResult";
		PredictionLogger.log(PredictionLogLevel.DEBUG, CLASS_NAME, method_name, "Prediction Result");
		String result = null ; 
		try {
			JAXBContextResolver jaxbContextResolver = new JAXBContextResolver();
			JAXBContext jaxbContext = jaxbContextResolver
					.getContext(Prediction.class);
			Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
			StringWriter jaxbwriter = new StringWriter();
			jaxbMarshaller.marshal(predictionResult, jaxbwriter);
			result = jaxbwriter.getBuffer().toString();
		} catch (Exception e) {
			PredictionLogger.log(PredictionLogLevel.ERRORS, CLASS_NAME, method_name, e);
		}
		return result;
	}
	
	/**
	 * Every public method calls this once per request, so clients are never shared or reused
	 * between calls.
	 */
	private Client getJerseyClient() {
		ClientConfig clientConfig = new DefaultClientConfig();
		// keep Jersey's secure XML parsing (no external entities) enabled
		clientConfig.getFeatures().put(
				ClientConfig.FEATURE_DISABLE_XML_SECURITY, false);

		return Client.create(clientConfig);
	}
	
	/**
	 * Used as the class label in every log call. Being static, it is set when the class loads,
	 * before any constructor or method runs, even though it is declared last.
	 */
	private static final String CLASS_NAME = PredictionServiceRestClient.class
			.getName();
}
