package model;

public class ExcelGroupHeader implements java.io.Serializable {

}
