/*
 * Abstract base holding the name, version and algorithm of every deployed model, bound through its
 * fields as XML attributes on the model element. XmlSeeAlso makes a JAXB context built for Model
 * also know the five subclasses. On the JSON side, JsonTypeInfo with JsonSubTypes lets Jackson
 * pick the concrete class from the type property when reading.
 */
package oracle.advancedanalytics.prediction.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;

import org.codehaus.jackson.annotate.JsonSubTypes;
import org.codehaus.jackson.annotate.JsonTypeInfo;

/**
 * Base of every deployed model. The JSON form carries a "type" property naming the subclass, so a
 * plain ObjectMapper reads back the right one.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement (name = "model", namespace=Constants.NAMESPACE)
@XmlSeeAlso({ClusterModel.class, DecisionTreeModel.class, GLMModel.class, NaiveBayesModel.class, SVMModel.class})
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes({
    // A new Model subclass must be added here, in XmlSeeAlso above, and in the TYPES array of
    // JAXBContextResolver. Otherwise Jackson cannot rebuild it from JSON, or JAXB and the resolver
    // will not bind it.
    @JsonSubTypes.Type(ClusterModel.class),
    @JsonSubTypes.Type(DecisionTreeModel.class),
    @JsonSubTypes.Type(GLMModel.class),
    @JsonSubTypes.Type(NaiveBayesModel.class),
    @JsonSubTypes.Type(SVMModel.class)})
public abstract class Model {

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

    @XmlAttribute
    String name;

    @XmlAttribute
    String version;

    @XmlAttribute
    ModelAlgorithm algorithm;
}
