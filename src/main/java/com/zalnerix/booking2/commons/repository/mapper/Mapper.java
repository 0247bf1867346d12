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
    public abstract DtoModel reverse(RichModel dtoModel);

    /**
     * Maps each item in order into a new list. An empty input gives an empty list, and a null
     * input throws on isEmpty.
     */
    public List<RichModel> map(List<DtoModel> dataModels){
        List<RichModel> dtoModels = new ArrayList<>();
        if(!dataModels.isEmpty()){
            for (DtoModel dataModel : dataModels){
                dtoModels.add(map(dataModel));
            }
        }
        return dtoModels;
    }

    /**
     * Same rules as the list map, in the reverse direction.
     */
    public List<DtoModel> reverse(List<RichModel> dtoModels){
        List<DtoModel> dataModels = new ArrayList<>();
        if(!dtoModels.isEmpty()){
            for (RichModel dtoModel : dtoModels){
                dataModels.add(reverse(dtoModel));
            }
        }
        return dataModels;
    }
}
