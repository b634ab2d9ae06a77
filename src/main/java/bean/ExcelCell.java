package bean;

public class ExcelCell implements java.io.Serializable {

}
