/*
 * Binds one scoring result for JAXB: the input row, the predicted value and its probability are
 * child elements. T is erased to Object for JAXB, so the value's runtime type decides how it is
 * written; probability is a BigDecimal and is omitted when left null.
 */
package oracle.advancedanalytics.prediction.model;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 
 * @param <T> Type of the return value
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement (name = "prediction", namespace=Constants.NAMESPACE)
public class Prediction<T> {
    public void setRow(Row row) {
        this.row = row;
    }

    public Row getRow() {
        return row;
    }

    public void setPredictionValue(T predictionValue) {
        this.predictionValue = predictionValue;
    }

    public T getPredictionValue() {
        return predictionValue;
    }

    public void setProbability(BigDecimal probability) {
        this.probability = probability;
    }

    public BigDecimal getProbability() {
        return probability;
    }
    
    @XmlElement (name = "row")
    Row row;

    @XmlElement
    T   predictionValue;

    @XmlElement
    BigDecimal probability;
}
