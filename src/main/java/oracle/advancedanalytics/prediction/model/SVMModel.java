/*
 * Extends Model with a coefficient list, written as coefficients child elements of an svmModel
 * root; it has the same shape as GLMModel but with explicit field access.
 */
package oracle.advancedanalytics.prediction.model;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement (name = "svmModel", namespace=Constants.NAMESPACE)
public class SVMModel extends Model {
    public void setCoefficients(List<Coefficient> coefficients) {
        this.coefficients = coefficients;
    }

    public List<Coefficient> getCoefficients() {
        return coefficients;
    }
    
    @XmlElement
    List<Coefficient> coefficients;
}
