package oracle.advancedanalytics.prediction.model;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The models deployed in the service; each one is written with its own type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement (name = "models", namespace=Constants.NAMESPACE)
public class Models {

    public void setModels(List<Model> models) {
        this.models = models;
    }

    public List<Model> getModels() {
        return models;
    }

    // Each entry goes out as a model element. When there are none, the list reads back as null,
    // not empty.
    @XmlElement (name = "model")
    List<Model> models;
}
