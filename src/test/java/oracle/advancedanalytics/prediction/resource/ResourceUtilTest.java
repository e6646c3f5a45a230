/*
 * Tests two helpers of ResourceUtil. One turns a JSON model string and a class name into a
 * JAXBElement holding that class. The other flattens request parameters into Properties.
 */
package oracle.advancedanalytics.prediction.resource;

import static org.junit.Assert.assertEquals;

import com.sun.jersey.core.util.MultivaluedMapImpl;

import javax.ws.rs.core.MultivaluedMap;
import javax.xml.bind.JAXBElement;

import oracle.advancedanalytics.prediction.model.ClusterModel;

import org.junit.Test;

public class ResourceUtilTest {

    @Test
    public void modelStringBecomesTheNamedModelClass() throws Exception {
        // The JSON carries no type property, so the class to build comes only from the name passed
        // beside it.
        String json = "{\"name\":\"customers\",\"clusters\":[{\"id\":3,\"rowCount\":42}]}";
        // A raw JAXBElement comes back, hence the cast of its value to ClusterModel.
        JAXBElement element = ResourceUtil.createJAXBElementFromModelString(json, ClusterModel.class.getName());
        ClusterModel model = (ClusterModel) element.getValue();
        assertEquals("customers", model.getName());
        assertEquals(1, model.getClusters().size());
        assertEquals(3, model.getClusters().get(0).getId());
        assertEquals(42, model.getClusters().get(0).getRowCount());
    }

    @Test(expected = ClassNotFoundException.class)
    public void unknownModelClassIsRefused() throws Exception {
        // An unknown class name must surface as ClassNotFoundException itself, not wrapped in
        // another exception.
        ResourceUtil.createJAXBElementFromModelString("{}", "no.such.ModelClass");
    }

    @Test
    public void repeatedParameterKeepsItsFirstValue() {
        MultivaluedMap<String, String> params = new MultivaluedMapImpl();
        // Overwrite is added twice, TRUE then FALSE, and the first value must win. A single-valued
        // key such as version passes through unchanged.
        params.add(ResourceConstant.Q_OVERWRITE, ResourceConstant.TRUE);
        params.add(ResourceConstant.Q_OVERWRITE, ResourceConstant.FALSE);
        params.add(ResourceConstant.Q_VERSION, "2");
        java.util.Properties properties = ResourceUtil.createProperties(params);
        assertEquals(ResourceConstant.TRUE, properties.getProperty(ResourceConstant.Q_OVERWRITE));
        assertEquals("2", properties.getProperty(ResourceConstant.Q_VERSION));
    }
}
