package com.zalnerix.booking2.api.dto.access;

/**
 * The staff member of the first login response shape (LoginResponseDto, key "staff"). Nothing
 * reads its fields, so Gson ignores the keys it carries.
 */
public class StaffDto {
}
