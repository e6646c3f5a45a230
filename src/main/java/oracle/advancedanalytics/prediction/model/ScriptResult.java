/*
 * Wraps the rows a script returns. With field access, each Row in the list is written as its own
 * element named "rows", even when there is only one row.
 */
package oracle.advancedanalytics.prediction.model;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The rows returned by an executed script.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement (name = "scriptResult", namespace=Constants.NAMESPACE)
public class ScriptResult {

    public void setRows(List<Row> rows) {
        this.rows = rows;
    }

    public List<Row> getRows() {
        return rows;
    }

    @XmlElement (name = "rows")
    List<Row> rows;
}
