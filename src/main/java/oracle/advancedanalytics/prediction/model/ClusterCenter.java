/*
 * Binds one attribute value of one cluster's center for JAXB: clusterId is written as an
 * attribute, and the name and value as child elements. Because T is erased, JAXB sees
 * attributeValue as Object, so the same class carries numeric or text values depending on what the
 * caller stores.
 */
package oracle.advancedanalytics.prediction.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 
 * @param <T> Type of the return value
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "clusterCenter", namespace=Constants.NAMESPACE)
public class ClusterCenter<T> {
    public void setClusterId(long clusterId) {
        this.clusterId = clusterId;
    }

    public long getClusterId() {
        return clusterId;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeValue(T attributeValue) {
        this.attributeValue = attributeValue;
    }

    public T getAttributeValue() {
        return attributeValue;
    }
    @XmlAttribute
    long clusterId;

    @XmlElement
    String attributeName;

    @XmlElement
    T      attributeValue;
}
