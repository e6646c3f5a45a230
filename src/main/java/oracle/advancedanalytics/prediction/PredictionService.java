package oracle.advancedanalytics.prediction;

import java.sql.Connection;
import java.util.List;

import oracle.advancedanalytics.prediction.model.Deployment;
import oracle.advancedanalytics.prediction.model.Model;
import oracle.advancedanalytics.prediction.model.Prediction;
import oracle.advancedanalytics.prediction.model.Row;
import oracle.advancedanalytics.prediction.model.ScriptResult;

/**
 * Operations against a Prediction Service reached through a database Connection.
 * getPredictionServiceStatus returns one of the status codes below. Only STATUS_OK (1) means the
 * service can be used; 0 and each negative value name a distinct reason it cannot. The codes are
 * not declared in numeric order and run from -4 to 1. Every other method reports failure by
 * throwing PredictionServiceException rather than by returning a code. The REST client in the
 * client package mirrors these operations without the Connection argument and returns the status
 * as a plain int. Models are identified by a name plus a version string, and both are passed
 * through unchanged.
 */
public interface PredictionService {

	/*
	 * Interface for a remote database which talks to Prediction Service
	 */
	
	/**
	 * Prediction Service scripts were not found
	 */
	public static final Integer STATUS_PRES_SCRIPTS_NOT_FOUND = -2;
	/**
	 * Required RQ role has not been granted
	 */
	public static final Integer STATUS_RQROLE_NOT_GRANTED = -1;
	/**
	 * Oracle R Enterprise is not installed on the database
	 */
	public static final Integer STATUS_ORE_NOT_INSTALLED = 0;
	/**
	 * Prediction Service is available
	 */
	public static final Integer STATUS_OK = 1;
	/**
	 * Data source is not available
	 */
	public static final Integer STATUS_DATASOURCE_NOT_AVAIALBLE = -3;
	/**
	 * Prediction Service is not accessible by current client
	 */
	public static final Integer STATUS_SERVICE_NOT_ACCESSIBLE = -4;
	
	/**
	 * Sends deployment request to service
	 * 
	 * @param con Connection object
	 * @param deployment Deployment object
	 * @throws PredictionServiceException 
	 * 
	 */
	public void generatePredictionServiceModel(Connection con, Deployment deployment) throws PredictionServiceException;
	
	/**
	 * Sends delete request to service
	 * 
	 * @param con Connection object
	 * @param modelName model's name
	 * @param modelVersion model's version
	 * @throws PredictionServiceException 
	 * 
	 */
	public void deletePredictionServiceModel(Connection con, String modelName, String modelVersion) throws PredictionServiceException;

	/**
	 * Creates a prediction request for given model
	 * 
	 * @param con Connection object
	 * @param modelName model's name
	 * @param modelVersion model's version
	 * @param inputData Input data in the form of a Row object
	 * 
	 * @return Prediction Prediction object with results
	 * @throws PredictionServiceException 
	 * 
	 */
	public Prediction predict(Connection con, String modelName, String modelVersion, Row inputData) throws PredictionServiceException;

	/**
	 * Executes an R script
	 * 
	 * @param con Connection object
	 * @param scriptName Script reference name
	 * @param tableName Working table for the script
	 * @param inputData Input data in the form of a Row object
	 * 
	 * @return ScriptResult object with the script results
	 * @throws PredictionServiceException 
	 * 
	 */
	public ScriptResult executeRScript(Connection con, String scriptName, String tableName, Row inputData) throws PredictionServiceException;
	
	
	
	/**
	 * Retrieves the list of model names
	 * 
	 * @param con Connection object
	 * @return list of model names
	 * @throws PredictionServiceException 
	 * 
	 * @see oracle.advancedanalytics.prediction.model.Model
	 */
	public List<String> listAllPredictionServiceModels(Connection con) throws PredictionServiceException;
	
	/**
	 * Retrieves a PMML model representation
	 * 
	 * @param con Connection object
	 * @param modelName Model's name
	 * @param modelVersion Model's version
	 * @return Model object with model matching modelName and modelVersion
	 * @throws PredictionServiceException 
	 * 
	 * @see oracle.advancedanalytics.prediction.model.Model
	 */
	public Model getPredictionServiceModel(Connection con, String modelName, String modelVersion) throws PredictionServiceException;
	
	/**
	 * Retrieves the Prediction Service status
	 * 
	 * @param con Connection object
	 * @return status code of current Predition Service
	 * 
	 *@see STATUS_PRES_SCRIPTS_NOT_FOUND
	 *@see STATUS_RQROLE_NOT_GRANTED
	 *@see STATUS_DATASOURCE_NOT_AVAIALBLE
	 *@see STATUS_OK
	 *@see STATUS_ORE_NOT_INSTALLED
	 *@see STATUS_SERVICE_NOT_ACCESSIBLE
	 * 
	 */
	public Integer getPredictionServiceStatus(Connection con);
			
}
