/*
 * Carries one cluster of a clustering model as a JAXB-bound bean. With field access, JAXB reads
 * and writes the fields directly, so the six scalar fields become attributes of a cluster element
 * and each ClusterRule becomes a nested rules element. The getters and setters only copy values
 * and check nothing.
 */
package oracle.advancedanalytics.prediction.model;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement (name = "cluster", namespace=Constants.NAMESPACE)
public class Cluster {

    public void setRules(List<ClusterRule> rules) {
        this.rules = rules;
    }

    public List<ClusterRule> getRules() {
        return rules;
    }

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

    public void setDispersion(double dispersion) {
        this.dispersion = dispersion;
    }

    public double getDispersion() {
        return dispersion;
    }

    public void setIsLeaf(boolean isLeaf) {
        this.isLeaf = isLeaf;
    }

    // Named isIsLeaf for the isLeaf field; with field access the accessor name has no effect on
    // the XML, where the attribute stays isLeaf.
    public boolean isIsLeaf() {
        return isLeaf;
    }
    
    @XmlAttribute 
    long id;    

    @XmlAttribute
    long parentId;

    @XmlAttribute
    long rowCount;

    @XmlAttribute
    int level;

    @XmlAttribute
    double dispersion;

    @XmlAttribute
    boolean isLeaf;
        
    @XmlElement
    List<ClusterRule> rules;
}
