/*
 * Holds NAMESPACE, used by every shown root element; an instance's toString returns its
 * constructor value.
 */
package oracle.advancedanalytics.prediction.model;

public final class Constants {
  private final String value;
  
  public final static String NAMESPACE = "http://xmlns.oracle.com/advancedanalytics/prediction";

  Constants(String value) {
    this.value = value;
  }

  public String toString() {
    return value;
  }
}
