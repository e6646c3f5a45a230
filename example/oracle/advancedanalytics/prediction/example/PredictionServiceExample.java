/*
 * Drives one session of PredictionServiceRestClient calls in a fixed order and prints what each
 * returns. The order matters: the get and predict calls name the "spend" model at version "1" that
 * the second deployment creates, and the script call reuses the row built for the prediction. The
 * final delete and listing then show the "customers" model gone.
 */
package oracle.advancedanalytics.prediction.example;

import java.util.ArrayList;
import java.util.List;

import oracle.advancedanalytics.prediction.client.PredictionServiceRestClient;
import oracle.advancedanalytics.prediction.model.Deployment;
import oracle.advancedanalytics.prediction.model.Model;
import oracle.advancedanalytics.prediction.model.ModelAlgorithm;
import oracle.advancedanalytics.prediction.model.Models;
import oracle.advancedanalytics.prediction.model.Prediction;
import oracle.advancedanalytics.prediction.model.Row;
import oracle.advancedanalytics.prediction.model.ScriptResult;
import oracle.advancedanalytics.prediction.model.Slot;
import oracle.advancedanalytics.prediction.model.SlotType;

/**
 * Runs each job of the client once against a prediction service: host port user password.
 */
public class PredictionServiceExample {

	/**
	 * Needs four arguments. A missing one throws ArrayIndexOutOfBoundsException, and a non-numeric
	 * port throws NumberFormatException before any request is made.
	 */
	public static void main(String[] args) throws Exception {
		PredictionServiceRestClient client = new PredictionServiceRestClient(args[0],
				Integer.parseInt(args[1]), args[2], args[3]);

		System.out.println("Status: " + client.getPredictionServiceStatus());

		client.generatePredictionServiceModel(deployment("customers", ModelAlgorithm.ORE_KMEANS, "~ AGE + INCOME"));
		client.generatePredictionServiceModel(deployment("spend", ModelAlgorithm.ORE_GENRALIZED_LINEAR_MODEL_NORMAL,
				"SPEND ~ AGE + INCOME"));
		System.out.println("Deployed: customers, spend");
		printModels(client.getPredictionServiceModels());

		Model model = client.getPredictionServiceModel("spend", "1");
		System.out.println("Got " + model.getClass().getSimpleName() + ": name=" + model.getName() + ", version="
				+ model.getVersion() + ", algorithm=" + model.getAlgorithm());

		Row row = new Row();
		List<Slot> values = new ArrayList<Slot>();
		values.add(slot("AGE", SlotType.number, "42"));
		values.add(slot("INCOME", SlotType.number, "5100.5"));
		values.add(slot("REGION", SlotType.varchar2, "NORTH"));
		row.setValues(values);
		Prediction prediction = client.predict(row, "spend", "1");
		System.out.println("Prediction: " + prediction.getPredictionValue() + " for " + prediction.getRow().getValues().size() + " slots");

		// The same row is passed as the script's parameters. get(0) assumes at least one row comes
		// back and throws IndexOutOfBoundsException on an empty list.
		ScriptResult result = client.executeRScript("summary", "CUSTOMERS", row);
		for (Slot slot : result.getRows().get(0).getValues())
			System.out.println("Script slot: " + slot.getName() + " = " + slot.getValue());

		client.deletePredictionServiceModel("customers", "1");
		System.out.println("Deleted: customers");
		printModels(client.getPredictionServiceModels());
	}

	/**
	 * Every deployment here is version "1" on the CUSTOMERS table, so only name, algorithm and
	 * formula come from the caller.
	 */
	private static Deployment deployment(String name, ModelAlgorithm algorithm, String formula) {
		Deployment deployment = new Deployment();
		deployment.setName(name);
		deployment.setVersion("1");
		deployment.setAlgorithm(algorithm);
		deployment.setFormula(formula);
		deployment.setTableName("CUSTOMERS");
		return deployment;
	}

	/**
	 * Public and static because the client test imports it statically to build its rows. The value
	 * is always text, so a number slot carries "5100.5" as a string.
	 */
	public static Slot slot(String name, SlotType type, String value) {
		Slot slot = new Slot();
		slot.setName(name);
		slot.setType(type);
		slot.setValue(value);
		return slot;
	}

	private static void printModels(Models models) {
		System.out.println("Models:");
		// A null model list prints only the heading instead of throwing.
		if (models.getModels() != null)
			for (Model model : models.getModels())
				System.out.println("  " + model.getName() + " " + model.getVersion() + " "
						+ model.getClass().getSimpleName());
	}
}
