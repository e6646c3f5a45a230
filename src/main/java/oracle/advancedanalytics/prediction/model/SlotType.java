/*
 * Two slot kinds; JAXB writes each as its constant name.
 */
package oracle.advancedanalytics.prediction.model;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement (name = "slottype", namespace=Constants.NAMESPACE)
public enum SlotType {
    varchar2, number;
}
