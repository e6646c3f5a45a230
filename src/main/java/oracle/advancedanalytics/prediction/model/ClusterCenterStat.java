/*
 * Binds per-cluster, per-attribute statistics for JAXB: clusterId and isLeaf become attributes,
 * and the attribute name, mode value, mean and variance become child elements. Field access means
 * JAXB uses the fields, so the isIsLeaf accessor name does not change the XML.
 */
package oracle.advancedanalytics.prediction.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "clusterCenterStat", namespace=Constants.NAMESPACE)
public class ClusterCenterStat {
        
    public void setClusterId(long clusterId) {
        this.clusterId = clusterId;
    }

    public long getClusterId() {
        return clusterId;
    }

    public void setIsLeaf(boolean isLeaf) {
        this.isLeaf = isLeaf;
    }

    public boolean isIsLeaf() {
        return isLeaf;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setModeValue(String modeValue) {
        this.modeValue = modeValue;
    }

    public String getModeValue() {
        return modeValue;
    }

    public void setMean(double mean) {
        this.mean = mean;
    }

    public double getMean() {
        return mean;
    }

    public void setVariance(double variance) {
        this.variance = variance;
    }

    public double getVariance() {
        return variance;
    }
    
    @XmlAttribute
    long clusterId;

    @XmlAttribute
    boolean isLeaf;

    @XmlElement
    String attributeName;

    @XmlElement
    String modeValue;

    /**
     * mean and variance are primitive doubles, so a missing element leaves them at 0.0 rather than
     * null, and a stat with only a modeValue still writes both as 0.0.
     */
    @XmlElement
    double mean;

    @XmlElement
    double variance;

}
