/*
 * Adds no fields to Model; it marshals as an nbModel root holding only what Model itself binds.
 */
package oracle.advancedanalytics.prediction.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement (name = "nbModel", namespace=Constants.NAMESPACE)
public class NaiveBayesModel extends Model {

}
