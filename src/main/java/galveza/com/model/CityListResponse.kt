package galveza.com.model

/**
 * Answer of Api.getCityList. Nothing reads it yet, so it maps no fields.
 */
class CityListResponse
