package com.zalnerix.booking2.commons.repository.mapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Classes that extends from this will created mappers.
 * <p>
 * A mapper translates DTO models into rich models and back, one by one or as lists.
 */
public abstract class Mapper<RichModel, DtoModel> {

    public abstract RichModel map(DtoModel dataModel);
    public abstract DtoModel reverse(RichModel richModel);

    /**
     * Maps each item in order into a new list. An empty input gives an empty list, and a null
     * input throws on isEmpty.
     */
    public List<RichModel> map(List<DtoModel> dataModels){
        List<RichModel> richModels = new ArrayList<>();
        if(!dataModels.isEmpty()){
            for (DtoModel dataModel : dataModels){
                richModels.add(map(dataModel));
            }
        }
        return richModels;
    }

    /**
     * Same rules as the list map, in the reverse direction.
     */
    public List<DtoModel> reverse(List<RichModel> richModels){
        List<DtoModel> dataModels = new ArrayList<>();
        if(!richModels.isEmpty()){
            for (RichModel richModel : richModels){
                dataModels.add(reverse(richModel));
            }
        }
        return dataModels;
    }
}
