package oracle.advancedanalytics.prediction;

/**
 * Exception class for supporting various exceptions thrown by @see oracle.advancedanalytics.prediction.PredictionService
 * 
 */
public class PredictionServiceException extends Exception {		

	private static final long serialVersionUID = 1L;
	
	public PredictionServiceException(
			) {
		super();
	}

	/**
	 * @param message
	 */
	public PredictionServiceException(
			String message) {
		super(message);
	}

	/**
	 * @param exception
	 */
	public PredictionServiceException(
			Exception exception) {
		// The cause is kept for getCause(), and its toString() becomes this exception's message.
		super( exception);
	}

	
}
