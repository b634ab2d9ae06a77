package ch;

public class SalaryRow implements java.io.Serializable {

}
