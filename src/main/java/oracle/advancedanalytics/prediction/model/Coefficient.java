/*
 * A JAXB-bound bean for one coefficient with field access, so the three package-private fields,
 * not the accessors, decide what is read and written. Each field is a child element.
 */
package oracle.advancedanalytics.prediction.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * One coefficient of a GLM or SVM model, for an attribute and, when categorical, one of its values.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement (name = "coefficient", namespace=Constants.NAMESPACE)
public class Coefficient {

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public void setCoefficient(double coefficient) {
        this.coefficient = coefficient;
    }

    public double getCoefficient() {
        return coefficient;
    }

    @XmlElement
    String attributeName;

    @XmlElement
    String attributeValue;

    // A primitive double, so a missing coefficient element leaves 0.0, which cannot be told apart
    // from a real zero.
    @XmlElement
    double coefficient;
}
