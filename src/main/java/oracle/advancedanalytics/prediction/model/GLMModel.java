/*
 * Extends Model with a coefficient list bound as coefficients child elements of a glmModel root;
 * unlike the other Model subclasses shown, it declares no XmlAccessorType.
 */
package oracle.advancedanalytics.prediction.model;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement (name = "glmModel", namespace=Constants.NAMESPACE)
public class GLMModel extends Model {

    public void setCoefficients(List<Coefficient> coefficients) {
        this.coefficients = coefficients;
    }

    public List<Coefficient> getCoefficients() {
        return coefficients;
    }
    
    @XmlElement
    List<Coefficient> coefficients;
}
