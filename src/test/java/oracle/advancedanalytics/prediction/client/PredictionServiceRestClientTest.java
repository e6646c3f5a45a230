/*
 * Exercises PredictionServiceRestClient end to end against an in-process HTTP server from
 * PredictionServiceStub. A fresh server starts on a free port before each test, with user analyst
 * and password secret, and stops after it, so no deployed model carries over between tests. Each
 * test deploys what it needs through the client and checks the typed objects it reads back.
 * Failures go through assertFails, which requires a PredictionServiceException whose message
 * contains a given text, such as an HTTP status code. The status test also opens raw sockets to
 * check an unreachable port and that the secure client starts with a TLS handshake.
 */
package oracle.advancedanalytics.prediction.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static oracle.advancedanalytics.prediction.example.PredictionServiceExample.slot;

import com.sun.net.httpserver.HttpServer;

import java.math.BigDecimal;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.advancedanalytics.prediction.PredictionService;
import oracle.advancedanalytics.prediction.PredictionServiceException;
import oracle.advancedanalytics.prediction.model.ClusterModel;
import oracle.advancedanalytics.prediction.model.Deployment;
import oracle.advancedanalytics.prediction.model.GLMModel;
import oracle.advancedanalytics.prediction.model.Model;
import oracle.advancedanalytics.prediction.model.ModelAlgorithm;
import oracle.advancedanalytics.prediction.model.Prediction;
import oracle.advancedanalytics.prediction.model.Row;
import oracle.advancedanalytics.prediction.model.SVMModel;
import oracle.advancedanalytics.prediction.model.ScriptResult;
import oracle.advancedanalytics.prediction.model.Slot;
import oracle.advancedanalytics.prediction.model.SlotType;
import oracle.advancedanalytics.prediction.stub.PredictionServiceStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PredictionServiceRestClientTest {

	private HttpServer server;
	private PredictionServiceRestClient client;

	@Before
	public void startService() throws Exception {
		// Port 0 lets the server bind any free port. clientWithPassword reads the real port back
		// from server.getAddress().
		server = PredictionServiceStub.start(0, "analyst", "secret");
		client = clientWithPassword("secret");
	}

	@After
	public void stopService() {
		server.stop(0);
	}

	@Test
	public void deploysAndListsModelsRefusingAnOverwriteUnlessAsked() throws Exception {
		// The server keys models by name and version and lists them in insertion order. That is
		// why index 0 is customers and index 1 is spend.
		client.generatePredictionServiceModel(deployment("customers", "1", ModelAlgorithm.ORE_KMEANS, false));
		client.generatePredictionServiceModel(deployment("spend", "1", ModelAlgorithm.ORE_GENRALIZED_LINEAR_MODEL_NORMAL, false));
		List<Model> models = client.getPredictionServiceModels().getModels();
		assertEquals(2, models.size());
		assertEquals(ClusterModel.class, models.get(0).getClass());
		assertEquals("customers", models.get(0).getName());
		assertEquals(GLMModel.class, models.get(1).getClass());

		// Deploying the same name and version again without overwrite gets 409 Conflict. With
		// overwrite the entry is replaced, so the count stays at 2.
		assertFails("409", () -> client.generatePredictionServiceModel(deployment("customers", "1", ModelAlgorithm.ORE_KMEANS, false)));
		client.generatePredictionServiceModel(deployment("customers", "1", ModelAlgorithm.ORE_KMEANS, true));
		assertEquals(2, client.getPredictionServiceModels().getModels().size());
	}

	@Test
	public void getsTheModelAsItsOwnClass() throws Exception {
		// Checks that version "2" comes back as given and that the SVM regression algorithm yields
		// SVMModel. The server writes this model as JSON with its type property.
		client.generatePredictionServiceModel(deployment("churn", "2", ModelAlgorithm.ORE_SUPPORT_VECTOR_MACHINE_REGRESSION, false));
		Model model = client.getPredictionServiceModel("churn", "2");
		assertEquals(SVMModel.class, model.getClass());
		assertEquals("churn", model.getName());
		assertEquals("2", model.getVersion());
		assertEquals(ModelAlgorithm.ORE_SUPPORT_VECTOR_MACHINE_REGRESSION, model.getAlgorithm());
	}

	@Test
	public void predictsTheSumOfTheNumberSlots() throws Exception {
		client.generatePredictionServiceModel(deployment("spend", "1", ModelAlgorithm.ORE_GENRALIZED_LINEAR_MODEL_NORMAL, false));
		// Only number slots are summed: 40 + 2.5 = 42.5. REGION is varchar2, so its "7" is left
		// out even though it parses as a number.
		Row row = row(slot("AGE", SlotType.number, "40"), slot("INCOME", SlotType.number, "2.5"), slot("REGION", SlotType.varchar2, "7"));
		Prediction prediction = client.predict(row, "spend", "1");
		// compareTo ignores scale, so 42.5 and 42.50 count as equal where equals would not. The
		// cast assumes the client reads the value back as BigDecimal.
		assertEquals(0, new BigDecimal("42.5").compareTo((BigDecimal) prediction.getPredictionValue()));
		assertEquals("REGION", prediction.getRow().getValues().get(2).getName());
		assertEquals(3, prediction.getRow().getValues().size());

		// Version 9 was never deployed, so the name and version key misses and the server answers
		// 404.
		assertFails("404", () -> client.predict(row, "spend", "9"));
	}

	@Test
	public void deletedModelLeavesTheList() throws Exception {
		// A null version is part of the key here. The deploys, the delete and the 404 check all
		// rely on name plus null naming the same model.
		client.generatePredictionServiceModel(deployment("customers", null, ModelAlgorithm.ORE_KMEANS, false));
		client.generatePredictionServiceModel(deployment("tree", null, ModelAlgorithm.ORE_DECISION_TREE, false));
		client.deletePredictionServiceModel("customers", null);
		List<Model> models = client.getPredictionServiceModels().getModels();
		assertEquals(1, models.size());
		assertEquals("tree", models.get(0).getName());

		// The model is already gone, so a second delete finds nothing and gets 404.
		assertFails("404", () -> client.deletePredictionServiceModel("customers", null));
	}

	@Test
	public void executesScriptsWithAndWithoutParameters() throws Exception {
		// The script echoes the parameter slots and then appends the table name as one more slot.
		// So AGE's "40" comes first and "CUSTOMERS" second.
		ScriptResult result = client.executeRScript("summary", "CUSTOMERS", row(slot("AGE", SlotType.number, "40")));
		List<Slot> slots = result.getRows().get(0).getValues();
		assertEquals(2, slots.size());
		assertEquals("40", slots.get(0).getValue());
		assertEquals("CUSTOMERS", slots.get(1).getValue());

		// With no table name and no row, the server still returns exactly one row, holding no
		// slots.
		assertEquals(1, client.executeRScript("summary", null, null).getRows().size());
	}

	@Test
	public void statusIsOkOrNotAccessible() throws Exception {
		assertEquals(PredictionService.STATUS_OK.intValue(), client.getPredictionServiceStatus());

		int unusedPort;
		// Binding port 0 and closing the socket at once yields a port that is most likely unused.
		// Connecting there fails, and the client maps that failure to
		// STATUS_SERVICE_NOT_ACCESSIBLE.
		try (ServerSocket socket = new ServerSocket(0)) {
			unusedPort = socket.getLocalPort();
		}
		PredictionServiceRestClient nowhere = new PredictionServiceRestClient("localhost", unusedPort, "analyst", "secret");
		assertEquals(PredictionService.STATUS_SERVICE_NOT_ACCESSIBLE.intValue(), nowhere.getPredictionServiceStatus());

		// This listener accepts the connection but never answers. The secure client therefore runs
		// on its own thread, so this thread can read the first byte it sends.
		try (ServerSocket listener = new ServerSocket(0)) {
			PredictionServiceRestClient secure = new PredictionServiceRestClient("localhost", listener.getLocalPort(), "analyst", "secret", true);
			Thread call = new Thread(secure::getPredictionServiceStatus);
			call.start();
			try (Socket connection = listener.accept()) {
				// 0x16 is the TLS record type for a handshake, the first byte a TLS client sends.
				// A plain HTTP request would begin with a letter of its request line.
				assertEquals("a TLS handshake, not the request and password in plain HTTP", 0x16, connection.getInputStream().read());
			}
			// Waits for the call to end, which it can once the accepted connection has been closed
			// above.
			call.join();
		}
	}

	@Test
	public void refusesAWrongPasswordAndAnEmptyModelName() throws Exception {
		// The server's BasicAuthenticator rejects the wrong password with 401 before any resource
		// method runs.
		assertFails("401", () -> clientWithPassword("wrong").getPredictionServiceModels());
		// The server is stopped first, so this check passes only if the client rejects the blank
		// name itself, before sending anything. A single space counts as empty.
		server.stop(0);
		assertFails("modelName is null or empty", () -> client.predict(row(), " ", null));
	}

	/**
	 * Like Runnable but allowed to throw checked exceptions, so lambdas can call client methods
	 * that declare them.
	 */
	private interface Job {
		void run() throws Exception;
	}

	/**
	 * Passes only if the job throws a PredictionServiceException whose message contains expected.
	 * Any other exception propagates, and no exception at all hits fail; both fail the test.
	 */
	private static void assertFails(String expected, Job job) throws Exception {
		try {
			job.run();
			fail("expected a PredictionServiceException naming " + expected);
		} catch (PredictionServiceException e) {
			assertTrue(e.getMessage(), e.getMessage().contains(expected));
		}
	}

	private PredictionServiceRestClient clientWithPassword(String password) throws Exception {
		return new PredictionServiceRestClient("localhost", server.getAddress().getPort(), "analyst", password);
	}

	/**
	 * Formula and table are fixed. The overwrite flag decides whether an existing name and version
	 * may be replaced.
	 */
	private static Deployment deployment(String name, String version, ModelAlgorithm algorithm, boolean overwrite) {
		Deployment deployment = new Deployment();
		deployment.setName(name);
		deployment.setVersion(version);
		deployment.setAlgorithm(algorithm);
		deployment.setFormula("TARGET ~ .");
		deployment.setTableName("CUSTOMERS");
		deployment.setOverwrite(overwrite);
		return deployment;
	}

	private static Row row(Slot... slots) {
		Row row = new Row();
		// Gives the row a resizable ArrayList rather than the fixed-size view that Arrays.asList
		// returns.
		row.setValues(new ArrayList<Slot>(Arrays.asList(slots)));
		return row;
	}
}
