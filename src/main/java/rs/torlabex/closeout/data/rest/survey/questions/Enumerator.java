package rs.torlabex.closeout.data.rest.survey.questions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The fixed list of values a free question can be answered with. As in Options, a missing value
 * id reads as 0.
 */
public class Enumerator {

  @Expose
  @SerializedName("values")
  private List<Value> values;

  public List<Value> getValues() {
    return values;
  }

  public static class Value {

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("value")
    private String value;

    public int getId() {
      return id;
    }

    public String getValue() {
      return value;
    }
  }
}
