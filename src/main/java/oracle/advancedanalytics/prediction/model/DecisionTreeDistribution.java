/*
 * Binds one target value count of a decision tree node for JAXB: nodeId is an attribute, while
 * targetValue and targetCount are child elements.
 */
package oracle.advancedanalytics.prediction.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement (name = "dtDistribution", namespace=Constants.NAMESPACE)
public class DecisionTreeDistribution {
    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    public long getNodeId() {
        return nodeId;
    }

    public void setTargetValue(String targetValue) {
        this.targetValue = targetValue;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public void setTargetCount(long targetCount) {
        this.targetCount = targetCount;
    }

    public long getTargetCount() {
        return targetCount;
    }
    
    // Matched to DecisionTreeNode.id by value, so several entries with the same nodeId can
    // together describe one node's counts.
    @XmlAttribute
    long nodeId;
    
    @XmlElement
    String targetValue;
    
    @XmlElement
    long targetCount;
}
