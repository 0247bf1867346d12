package com.zalnerix.booking2.api.dto.centres;

/**
 * One centre of the first login response shape (LoginResponseDto, key "centers"). Nothing reads
 * its fields, so Gson ignores the keys it carries.
 */
public class CenterDto {
}
