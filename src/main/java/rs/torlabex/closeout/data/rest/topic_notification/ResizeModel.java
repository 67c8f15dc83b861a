package rs.torlabex.closeout.data.rest.topic_notification;

import com.google.gson.annotations.SerializedName;

/**
 * Resize settings of a document in a notification, in whole numbers; the app turns it into a
 * data.rest.template.ResizeModel before using it.
 */
public class ResizeModel {

	@SerializedName("id")
	private Integer id;

	@SerializedName("name")
	private String name;

	@SerializedName("scale")
	private Integer scale;

	@SerializedName("size")
	private Long size;

	public void setId(Integer id){
		this.id = id;
	}

	public Integer getId(){
		return id;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setScale(Integer scale){
		this.scale = scale;
	}

	public Integer getScale(){
		return scale;
	}

	public void setSize(Long size){
		this.size = size;
	}

	public Long getSize(){
		return size;
	}
}
