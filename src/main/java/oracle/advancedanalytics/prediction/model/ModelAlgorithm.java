/*
 * Pairs each constant with an algorithm string and an optional type; type is null for four
 * constants. Two constants share ore.odmGLM and three share ore.odmSVM, so only the pair of
 * getAlgorithm and getType tells them apart.
 */
package oracle.advancedanalytics.prediction.model;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement (name = "modelalgorithm", namespace=Constants.NAMESPACE)
public enum ModelAlgorithm {
    ORE_GENRALIZED_LINEAR_MODEL_NORMAL("ore.odmGLM", null),
    ORE_GENRALIZED_LINEAR_MODEL_LOGISTIC("ore.odmGLM", "logistic"),
    ORE_DECISION_TREE("ore.odmDT", null),
    ORE_KMEANS("ore.odmKMeans", null),
    ORE_NAIVE_BAYES("ore.odmNB", null),
    ORE_SUPPORT_VECTOR_MACHINE_CLASSIFICATION("ore.odmSVM", "classification"),
    ORE_SUPPORT_VECTOR_MACHINE_REGRESSION("ore.odmSVM", "regression"),
    ORE_SUPPORT_VECTOR_MACHINE_ANOMALYDETECTION("ore.odmSVM", "anomaly.detection");

    public String getAlgorithm() {
        return algorithm;
    }

    public String getType() {
        return type;
    }
    
    ModelAlgorithm(String algorithm, String type) {
        this.algorithm = algorithm;
        this.type = type;
    }
    
    private String algorithm;
    private String type;
}
