package oracle.advancedanalytics.prediction.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * One named value of a Row; the value is kept as text and its type tells how to read it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement (name = "slot", namespace=Constants.NAMESPACE)
public class Slot {

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setType(SlotType type) {
        this.type = type;
    }

    public SlotType getType() {
        return type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @XmlAttribute
    String name;

    // name and type are XML attributes and value an element. Number slots keep their text as
    // written, for example "5100.5".
    @XmlAttribute
    SlotType type;

    @XmlElement
    String value;
}
