package bean;

public class TechItem implements java.io.Serializable {

}
