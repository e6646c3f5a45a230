/*
 * Binds a deployment element. The model name, version, algorithm, formula, tableName and overwrite
 * flag are written as attributes, and additionalParameters is written as a nested Row of extra
 * settings.
 */
package oracle.advancedanalytics.prediction.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement (name = "deployment", namespace=Constants.NAMESPACE)
public class Deployment {
    //  datamining model name - required
    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public void setAlgorithm(ModelAlgorithm algorithm) {
        this.algorithm = algorithm;
    }

    public ModelAlgorithm getAlgorithm() {
        return algorithm;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public String getFormula() {
        return formula;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getTableName() {
        return tableName;
    }

    public void setAdditionalParameters(Row additionalParameters) {
        this.additionalParameters = additionalParameters;
    }

    public Row getAdditionalParameters() {
        return additionalParameters;
    }

    public void setOverwrite(boolean overwrite) {
        this.overwrite = overwrite;
    }

    public boolean isOverwrite() {
        return overwrite;
    }

    // Returns the same field as isOverwrite; field access keeps the pair from producing a second
    // property in the XML.
    public boolean getOverwrite() {
        return overwrite;
    }
    
    @XmlAttribute (required = true, name = "name")
    String  name;
       
    @XmlAttribute
    String  version;
    
    // Written as the enum constant's name, for example ORE_DECISION_TREE, not as its algorithm
    // string.
    @XmlAttribute (required = true)   
    ModelAlgorithm algorithm;
    
    @XmlAttribute (required = true)  
    String formula;
    
    @XmlAttribute (required = true) 
    String tableName;

    // This is a primitive, so a missing attribute means false.
    @XmlAttribute
    boolean overwrite;

    // Extra settings held as Slots, looked up by name through Row.findSlotByName.
    @XmlElement
    Row additionalParameters;
}
