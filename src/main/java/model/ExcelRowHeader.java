package model;

public class ExcelRowHeader implements java.io.Serializable {

}
