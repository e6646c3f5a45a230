/*
 * Holds a row as a list of Slot values, bound as values child elements, with lookup by name.
 */
package oracle.advancedanalytics.prediction.model;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement (name = "row", namespace=Constants.NAMESPACE)
public class Row {
    @XmlElement
    List<Slot> values;
    
    public void setValues(List<Slot> values) {
        this.values = values;
    }

    public List<Slot> getValues() {
        return values;
    }
    
    // Scans the list in order and returns the first slot whose name equals the argument; a null
    // name, a null list or no match returns null.
    public Slot findSlotByName(String name) {
        if(name==null || values==null)
            return null;
        
        for(Slot slot : values) {
            if(name.equals(slot.getName())) {
                return slot;
            }
        }
        return null;
    }
}
