/*
 * Binds one node of a decision tree for JAXB: id, parentId, rowCount and level are attributes, and
 * the prediction and predicate strings are child elements. Nodes form a tree only through parentId
 * values that match other nodes' id, and DecisionTreeDistribution entries attach by nodeId; the
 * class stores these numbers without checking them.
 */
package oracle.advancedanalytics.prediction.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement (name = "dtNode", namespace=Constants.NAMESPACE)
public class DecisionTreeNode {

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public long getParentId() {
        return parentId;
    }

    public void setRowCount(long rowCount) {
        this.rowCount = rowCount;
    }

    public long getRowCount() {
        return rowCount;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void setPrediction(String prediction) {
        this.prediction = prediction;
    }

    public String getPrediction() {
        return prediction;
    }

    public void setSplit(String split) {
        this.split = split;
    }

    public String getSplit() {
        return split;
    }

    public void setSurrogate(String surrogate) {
        this.surrogate = surrogate;
    }

    public String getSurrogate() {
        return surrogate;
    }

    public void setFullSplits(String fullSplits) {
        this.fullSplits = fullSplits;
    }

    public String getFullSplits() {
        return fullSplits;
    }
    
    @XmlAttribute
    long id;
    
    // A plain long, so an unset parent reads as 0 and is written as 0; it cannot be told apart
    // from a parent whose id is 0.
    @XmlAttribute
    long parentId;
   
    @XmlAttribute
    long rowCount;

    // The String elements below are omitted from the XML when null.
    @XmlAttribute
    int level;

    // Decision Tree prediction
    @XmlElement
    String prediction;

    // Decision Tree split predicates
    @XmlElement
    String split;
    
    // Decision Tree surrogate predicates
    @XmlElement
    String surrogate;
    
    // Decision Tree full split
    @XmlElement
    String fullSplits;

}
