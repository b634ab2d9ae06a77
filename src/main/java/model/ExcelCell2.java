package model;

public class ExcelCell2 implements java.io.Serializable {

}
