/*
 * Extends Model with three parallel lists that together describe a clustering result: clusters
 * with their rules, per-attribute centers and per-attribute statistics. The lists are joined only
 * by Cluster.id matching the clusterId in each center and stat, and these classes do not check
 * that the ids agree.
 */
package oracle.advancedanalytics.prediction.model;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement (name = "clusterModel", namespace=Constants.NAMESPACE)
public class ClusterModel extends Model {
    
    public void setClusters(List<Cluster> clusters) {
        this.clusters = clusters;
    }

    public List<Cluster> getClusters() {
        return clusters;
    }

    // Uses the raw ClusterCenter type, so the value type of each center is not fixed at compile
    // time.
    public void setCenters(List<ClusterCenter> centers) {
        this.centers = centers;
    }

    public List<ClusterCenter> getCenters() {
        return centers;
    }

    public void setCenterStats(List<ClusterCenterStat> centerStats) {
        this.centerStats = centerStats;
    }

    public List<ClusterCenterStat> getCenterStats() {
        return centerStats;
    }
    
    @XmlElement (name = "clusters")
    List<Cluster> clusters;
    @XmlElement (name = "centers")
    List<ClusterCenter> centers;
    @XmlElement (name = "centerStats")
    List<ClusterCenterStat> centerStats;
}
