/*
 * Binds one rule of a cluster for JAXB, with every field written as an attribute of a rule element
 * and none as a child element.
 */
package oracle.advancedanalytics.prediction.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement (name = "rule", namespace=Constants.NAMESPACE)
public class ClusterRule {
    public void setClusterId(long clusterId) {
        this.clusterId = clusterId;
    }

    public long getClusterId() {
        return clusterId;
    }

    public void setRhsSupport(int rhsSupport) {
        this.rhsSupport = rhsSupport;
    }

    public int getRhsSupport() {
        return rhsSupport;
    }

    public void setLhsSupport(int lhsSupport) {
        this.lhsSupport = lhsSupport;
    }

    public int getLhsSupport() {
        return lhsSupport;
    }

    public void setLhsConfidence(double lhsConfidence) {
        this.lhsConfidence = lhsConfidence;
    }

    public double getLhsConfidence() {
        return lhsConfidence;
    }

    public void setLhsAttributeName(String lhsAttributeName) {
        this.lhsAttributeName = lhsAttributeName;
    }

    public String getLhsAttributeName() {
        return lhsAttributeName;
    }

    public void setPredicate(String predicate) {
        this.predicate = predicate;
    }

    public String getPredicate() {
        return predicate;
    }
    
    // clusterId ties the rule to a Cluster by value; it is separate from the Cluster that holds
    // the rule in its list, and the setters do not check that the two agree.
    @XmlAttribute
    long clusterId;
    @XmlAttribute
    int  rhsSupport;
    @XmlAttribute
    int  lhsSupport;
    @XmlAttribute
    double lhsConfidence;
    // String attributes are left out of the XML when null, while the numeric ones are always
    // written, as 0 or 0.0 if never set.
    @XmlAttribute
    String lhsAttributeName;
    @XmlAttribute
    String predicate;
}
