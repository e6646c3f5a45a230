/*
 * Extends Model with the tree's nodes and per-node distributions; the fields are package-private
 * and have no accessors, so only JAXB and same-package code reach them.
 */
package oracle.advancedanalytics.prediction.model;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement (name = "decisionTreeModel", namespace=Constants.NAMESPACE)
public class DecisionTreeModel extends Model {
    @XmlElement (name = "nodes")
    List<DecisionTreeNode> nodes;
    @XmlElement (name = "distributions")
    List<DecisionTreeDistribution> distributions;
}
